/*
 * Hosts a tabbed pager of wallpaper categories, with one FindLabelFragment per entry in mTitles
 * and a SlidingTabLayout kept in step with the ViewPager in both directions. initData creates the
 * pages and tabs in title order, installs the adapter and wires the listeners. It then selects the
 * tab named by the "data" argument, or the first tab when there are no arguments. goToLabel can
 * switch to a category by title afterwards, but only once initData has assigned the pager.
 */
package com.peltario.ddbz.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.peltario.ddbz.R;
import com.peltario.ddbz.activity.MainActivity;
import com.peltario.ddbz.app.AppViewModelFactory;
import com.peltario.ddbz.bean.TabEntity;
import com.peltario.ddbz.databinding.FragmentFindBinding;
import com.peltario.ddbz.viewModel.FindViewModel;

import java.util.ArrayList;

import me.goldze.mvvmhabit.base.BaseFragment;

public class FindFragment  extends BaseFragment<FragmentFindBinding, FindViewModel> {
    public MainActivity mainActivity;
    /**
     * Default category title, overwritten by the "data" argument when arguments are present.
     */
    private String label = "风景";

    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;

    /**
     * This order fixes both the tab order and the page index of each category, and goToLabel maps
     * titles to indexes through this array.
     */
    private String[] mTitles = {"精选", "美女", "动漫", "欧美", "体育", "影视", "美食", "爱情", "风景", "动物", "明星", "星空", "旅游", "建筑", "文字", "唯美"};

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();


    public static FindFragment newInstance() {
        return new FindFragment();
    }

    @Override
    public void initParam() {
        super.initParam();
        mainActivity = (MainActivity) getActivity();
    }


    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_find;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public FindViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getActivity().getApplication())).get(FindViewModel.class);

    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }

    @Override
    public void initData() {
        super.initData();
        mTabLayout = binding.tabLayout;
        mViewPager = binding.viewpager;

        // Pages and tab entities are built from the same mTitles order, so tab i and page i refer
        // to the same category.
        for (String title : mTitles) {
            FindLabelFragment findLabelFragment = FindLabelFragment.newInstance(title);
            mFragments.add(findLabelFragment);
        }

        for (String title : mTitles) {
            mTabEntities.add(new TabEntity(title));
        }

        // Keeps two pages on each side of the current one alive, so neighbouring categories are
        // not rebuilt on a short swipe.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        mTabLayout.setViewPager(mViewPager, mTitles);
        // Tab taps move the pager, and the page listener below moves the tab strip, which keeps
        // both selections in sync whichever one the user touches.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }
            @Override
            public void onTabReselect(int position) {

            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mTabLayout.setCurrentTab(position);
            }
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        Bundle bundle = getArguments();
        // With arguments, the tab whose title matches "data" is selected; a missing or unmatched
        // title leaves the pager where it is.
        if (bundle != null) {
            label = bundle.getString("data");
            goToLabel(label);
        }else {
            mViewPager.setCurrentItem(0);
        }


    }

    //动态修改 viewPager当前显示的item   标题
    public void goToLabel(String label) {
        // Linear scan over mTitles. For example, a label equal to the ninth title selects index 8,
        // and a label that matches no title changes nothing.
        for (int i = 0; i < mTitles.length; i++) {
            if (mTitles[i].equals(label)) {
                mViewPager.setCurrentItem(i);
            }

        }
    }


    //adapter
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public int getCount() {
            // Page count and page titles come straight from mFragments and mTitles, which initData
            // fills in the same order.
            return mFragments.size();
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

}
