package me.goldze.mvvmhabit.base;

import androidx.annotation.NonNull;

/**
 * View model of one list item; it keeps the view model of the list that holds it.
 */
public class ItemViewModel<VM extends BaseViewModel> {
    protected VM viewModel;

    /**
     * The item's commands reach the screen through the view model of its list.
     */
    public ItemViewModel(@NonNull VM viewModel) {
        this.viewModel = viewModel;
    }
}
