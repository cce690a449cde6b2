/*
 * Exposes the find screen's tab strip and pager as fields; FindViewModel offers nothing to bind,
 * so bind is empty and the fragment configures both views itself.
 */
package com.peltario.ddbz.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.peltario.ddbz.R;
import com.peltario.ddbz.viewModel.FindViewModel;

/**
 * Binding of fragment_find: the label tabs and their pager.
 */
public class FragmentFindBinding extends ViewModelBinding<FindViewModel> {
    public final SlidingTabLayout tabLayout;
    public final ViewPager viewpager;

    public FragmentFindBinding(DataBindingComponent component, View root) {
        super(component, root, R.id.tabLayout, R.id.viewpager);
        // Slots follow the order of the ids passed to super and start at 1, because slot 0 is
        // always the root.
        tabLayout = view(1);
        viewpager = view(2);
    }

    @Override
    protected void bind(FindViewModel viewModel) {
    }
}
