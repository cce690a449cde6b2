/*
 * Exposes the home screen's app bar, banner, tab strip and pager as fields and binds one thing
 * from the view model: a click on the search bar runs searchOnClickCommand, which sets
 * HomePageViewModel's searchCallBack.
 */
package com.peltario.ddbz.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.peltario.ddbz.R;
import com.peltario.ddbz.viewModel.HomePageViewModel;
import com.youth.banner.Banner;

import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

/**
 * Binding of fragment_home_page: the search bar runs the view model's search command; the
 * banner, tabs and pager are set up by the fragment.
 */
public class FragmentHomePageBinding extends ViewModelBinding<HomePageViewModel> {
    public final AppBarLayout appbarLayout;
    public final Banner banner;
    public final CommonTabLayout tabLayout;
    public final ViewPager viewpager;
    /**
     * Private because only bind uses it; it is slot 5, the fifth id passed to super.
     */
    private final View tvSearch;

    public FragmentHomePageBinding(DataBindingComponent component, View root) {
        // The ids map to slots 1 through 5 in this order, and the view(n) calls below must keep
        // that same order.
        super(component, root, R.id.appbarLayout, R.id.banner, R.id.tabLayout, R.id.viewpager, R.id.tvSearch);
        appbarLayout = view(1);
        banner = view(2);
        tabLayout = view(3);
        viewpager = view(4);
        tvSearch = view(5);
    }

    @Override
    protected void bind(HomePageViewModel viewModel) {
        ViewAdapter.onClickCommand(tvSearch, viewModel.searchOnClickCommand, false);
    }
}
