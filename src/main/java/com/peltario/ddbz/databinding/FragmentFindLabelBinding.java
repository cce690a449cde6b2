/*
 * Connects a label page's pull gestures to its view model: each bind sets a refresh listener on
 * the root layout that forwards pull-down and pull-up to the view model's two commands. The grid
 * is only exposed as a field, for the fragment to configure.
 */
package com.peltario.ddbz.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.peltario.ddbz.R;
import com.peltario.ddbz.twinklingrefreshlayout.ViewAdapter;
import com.peltario.ddbz.viewModel.FindLabelViewModel;

/**
 * Binding of fragment_find_label: the refresh layout (root) runs the view model's refresh and
 * load-more commands around the grid.
 */
public class FragmentFindLabelBinding extends ViewModelBinding<FindLabelViewModel> {
    public final TwinklingRefreshLayout twinklingRefreshLayout;
    public final RecyclerView recyclerView;

    public FragmentFindLabelBinding(DataBindingComponent component, View root) {
        super(component, root, R.id.recyclerView);
        // The refresh layout is the root, so it is slot 0 and needs no id; the grid, the only id
        // passed, becomes slot 1.
        twinklingRefreshLayout = view(0);
        recyclerView = view(1);
    }

    @Override
    protected void bind(FindLabelViewModel viewModel) {
        ViewAdapter.onRefreshAndLoadMoreCommand(twinklingRefreshLayout, viewModel.onRefreshCommand, viewModel.onLoadMoreCommand);
    }
}
