/*
 * The watcher added in the constructor carries each edit from the box into the view model. bind
 * carries the model's values back onto the views and hooks up its commands. Eight views are public
 * for the activity, and the three clickable ones are wired only here.
 */
package com.peltario.ddbz.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.peltario.ddbz.R;
import com.peltario.ddbz.view.FlowLayout;
import com.peltario.ddbz.viewModel.SearchViewModel;

import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

/**
 * Binding of activity_search. The search text is bound both ways to searchContent and each edit
 * runs addTextChangedListener; the clear button follows clearBtnVisibility; back, clear,
 * delete-history and the refresh layout run the view model's commands.
 */
public class ActivitySearchBinding extends ViewModelBinding<SearchViewModel> {
    public final EditText etSearch;
    public final LinearLayout llSearch;
    public final LinearLayout llHistory;
    public final FlowLayout historyFlow;
    public final FlowLayout hotFlow;
    public final TwinklingRefreshLayout twinklingRefreshLayout;
    public final RecyclerView recyclerView;
    public final LinearLayout llSearchNoContent;
    private final View imgBack;
    private final View tvClear;
    private final View tvDelHistory;

    public ActivitySearchBinding(DataBindingComponent component, View root) {
        super(component, root, R.id.etSearch, R.id.llSearch, R.id.llHistory, R.id.historyFlow,
                R.id.hotFlow, R.id.twinklingRefreshLayout, R.id.recyclerView, R.id.llSearchNoContent,
                R.id.imgBack, R.id.tvClear, R.id.tvDelHistory);
        etSearch = view(1);
        llSearch = view(2);
        llHistory = view(3);
        historyFlow = view(4);
        hotFlow = view(5);
        twinklingRefreshLayout = view(6);
        recyclerView = view(7);
        llSearchNoContent = view(8);
        imgBack = view(9);
        tvClear = view(10);
        tvDelHistory = view(11);
        // The watcher is added once in the constructor, so it stays in place across later binds.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Until a view model is bound, edits reach nothing.
                if (mViewModel != null) {
                    // searchContent is set first, so the command already finds the new text there;
                    // typing "cat" runs the command with "cat" after the field holds it.
                    mViewModel.searchContent.set(s.toString());
                    mViewModel.addTextChangedListener.execute(s.toString());
                }
            }
        });
    }

    @Override
    protected void bind(SearchViewModel viewModel) {
        observe(0, viewModel.searchContent);
        observe(1, viewModel.clearBtnVisibility);
        // TextViewBindingAdapter leaves the box alone when its text already matches, so a bind
        // right after an edit doesn't fire the watcher again.
        TextViewBindingAdapter.setText(etSearch, viewModel.searchContent.get());
        // The value goes straight to setVisibility, so it must be one of View's visibility
        // constants.
        tvClear.setVisibility(viewModel.clearBtnVisibility.get());
        // false turns off click throttling for all three buttons.
        ViewAdapter.onClickCommand(imgBack, viewModel.backOnClickCommand, false);
        ViewAdapter.onClickCommand(tvClear, viewModel.clearSearchContentOnClickCommand, false);
        ViewAdapter.onClickCommand(tvDelHistory, viewModel.searchHistoryDelOnClickCommand, false);
        // Pulling to refresh runs onRefreshCommand, and pulling up to load runs onLoadMoreCommand.
        com.peltario.ddbz.twinklingrefreshlayout.ViewAdapter.onRefreshAndLoadMoreCommand(twinklingRefreshLayout,
                viewModel.onRefreshCommand, viewModel.onLoadMoreCommand);
    }
}
