package com.peltario.ddbz.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.peltario.ddbz.viewModel.HotRecommendViewModel;

/**
 * Binding of fragment_hot_recommend, whose root is the grid; the other home tabs' layouts are
 * the same.
 */
public class FragmentHotRecommendBinding extends ViewModelBinding<HotRecommendViewModel> {
    public final RecyclerView recyclerView;

    public FragmentHotRecommendBinding(DataBindingComponent component, View root) {
        // No ids are passed because the root itself is the grid, in slot 0. The other home tabs'
        // bindings reuse this.
        super(component, root);
        recyclerView = view(0);
    }

    /**
     * Nothing is bound here. The grid is filled elsewhere.
     */
    @Override
    protected void bind(HotRecommendViewModel viewModel) {
    }
}
