/*
 * Sets up the grid once at construction. On each bind it shows the view model's title, wires back,
 * and hands the list and its item binding to the library's RecyclerView adapter.
 */
package com.peltario.ddbz.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.peltario.ddbz.R;
import com.peltario.ddbz.viewModel.MineCDMViewModel;

import me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LayoutManagers;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

/**
 * Binding of activity_mine_c_d_m: back, the title and a three-column grid of the saved rows.
 */
public class ActivityMineCDMBinding extends ViewModelBinding<MineCDMViewModel> {
    public final RecyclerView recyclerView;
    private final View imgBack;
    private final TextView tvTitle;

    public ActivityMineCDMBinding(DataBindingComponent component, View root) {
        super(component, root, R.id.imgBack, R.id.tvTitle, R.id.recyclerView);
        imgBack = view(1);
        tvTitle = view(2);
        recyclerView = view(3);
        // The layout manager is set in the constructor, so it isn't redone on each bind.
        me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(recyclerView, LayoutManagers.grid(3));
    }

    @Override
    protected void bind(MineCDMViewModel viewModel) {
        // Slot 0 watches title, whose current value the setText below shows.
        observe(0, viewModel.title);
        // false turns off throttling, so every tap runs back.
        ViewAdapter.onClickCommand(imgBack, viewModel.back, false);
        TextViewBindingAdapter.setText(tvTitle, viewModel.title.get());
        // The four nulls leave the adapter, item ids, view holder factory and diff config to the
        // library's defaults.
        BindingRecyclerViewAdapters.setAdapter(recyclerView, viewModel.itemMineCDMListBinding, viewModel.mineCDMList, null, null, null, null);
    }
}
