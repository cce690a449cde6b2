/*
 * Looks up four views of the web screen. Three are public for the activity to fill, and imgBack
 * stays private because only bind wires it.
 */
package com.peltario.ddbz.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.peltario.ddbz.R;
import com.peltario.ddbz.viewModel.WebViewModel;

import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

/**
 * Binding of activity_web: the title bar, whose back runs the view model's back, and the page's
 * container.
 */
public class ActivityWebBinding extends ViewModelBinding<WebViewModel> {
    public final RelativeLayout rlHead;
    public final TextView tvTitle;
    public final LinearLayout llContainer;
    private final View imgBack;

    public ActivityWebBinding(DataBindingComponent component, View root) {
        super(component, root, R.id.rlHead, R.id.tvTitle, R.id.llContainer, R.id.imgBack);
        rlHead = view(1);
        tvTitle = view(2);
        llContainer = view(3);
        imgBack = view(4);
    }

    @Override
    protected void bind(WebViewModel viewModel) {
        // Nothing is observed, so each bind sets the click once; false turns off throttling of
        // repeated taps.
        ViewAdapter.onClickCommand(imgBack, viewModel.back, false);
    }
}
