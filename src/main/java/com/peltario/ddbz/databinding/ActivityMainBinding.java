/*
 * Holds the two views of the main screen for the activity to set up; binding a MainViewModel
 * changes nothing.
 */
package com.peltario.ddbz.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.peltario.ddbz.R;
import com.peltario.ddbz.viewModel.MainViewModel;

/**
 * Binding of activity_main: the page pager and the bottom bar.
 */
public class ActivityMainBinding extends ViewModelBinding<MainViewModel> {
    public final ViewPager2 viewpager;
    public final BottomNavigationView bottomNavigation;

    public ActivityMainBinding(DataBindingComponent component, View root) {
        super(component, root, R.id.viewpager, R.id.bottomNavigation);
        // Each index given to view is the position of its id in the list passed to super: 1 for
        // viewpager and 2 for bottomNavigation.
        viewpager = view(1);
        bottomNavigation = view(2);
    }

    @Override
    protected void bind(MainViewModel viewModel) {
    }
}
