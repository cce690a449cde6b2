/*
 * Builds the home screen: a banner of three randomly chosen category images sits above a tab strip
 * and a ViewPager with three child pages. initData pairs each drawable in res with the label at
 * the same index in hotList and samples three pairs for the banner. It then wires the tabs and the
 * pager so that each follows the other. Tapping a banner hands its label to
 * MainActivity.setCurrentFindFragment, and the search event from HomePageViewModel opens
 * SearchActivity through the activity. Banner autoplay follows the fragment's start and stop
 * callbacks, and the banner is destroyed in onDestroy.
 */
package com.peltario.ddbz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.peltario.ddbz.R;
import com.peltario.ddbz.activity.MainActivity;
import com.peltario.ddbz.activity.SearchActivity;
import com.peltario.ddbz.app.AppViewModelFactory;
import com.peltario.ddbz.bean.BannerImgBean;
import com.peltario.ddbz.bean.TabEntity;
import com.peltario.ddbz.databinding.FragmentHomePageBinding;
import com.peltario.ddbz.viewModel.HomePageViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.goldze.mvvmhabit.base.BaseFragment;

public class HomePageFragment extends BaseFragment<FragmentHomePageBinding, HomePageViewModel> {

    public MainActivity mainActivity;

    private Banner mBanner;

    public AppBarLayout mAppBarLayout;

    private CommonTabLayout mTabLayout;

    private ViewPager mViewPager;

    /**
     * Tab titles; their order must match mFragments, since the tab strip and getPageTitle both
     * index by pager position.
     */
    private String[] mTitles = {"热门推荐", "猜你喜欢", "创意壁纸"};

    private ArrayList<Fragment> mFragments = new ArrayList<>();

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * Drawable for each banner category. Entry i is paired with hotList.get(i) in initData, so
     * hotList must hold at least as many entries as this array; both have 15.
     */
    private int[] res = new int[]{R.drawable.ic_belle, R.drawable.ic_cartoon, R.drawable.ic_europe, R.drawable.ic_sport,
            R.drawable.ic_movie, R.drawable.ic_food, R.drawable.ic_love, R.drawable.ic_scenery, R.drawable.ic_animal,
            R.drawable.ic_star, R.drawable.ic_sky, R.drawable.ic_travel, R.drawable.ic_architecture, R.drawable.ic_text,
            R.drawable.ic_architecture};
    /**
     * Category label for each banner, in the same order as res. The label of the tapped banner is
     * what reaches MainActivity.
     */
    private List<String> hotList = new ArrayList<String>() {
        {
            add("美女");
            add("动漫");
            add("欧美");
            add("体育");
            add("影视");
            add("美食");
            add("爱情");
            add("风景");
            add("动物");
            add("明星");
            add("星空");
            add("旅游");
            add("建筑");
            add("文字");
            add("唯美");
        }
    };

    /**
     * Filled with all 15 pairs in initData, although only the three picked by randomHotData are
     * shown.
     */
    private List<BannerImgBean> mBannerList = new ArrayList<>();


    public static HomePageFragment newInstance() {
        return new HomePageFragment();
    }

    @Override
    public void initParam() {
        super.initParam();
        // The cast requires the host to be MainActivity; any other host throws ClassCastException
        // here.
        mainActivity = (MainActivity) getActivity();
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_home_page;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public HomePageViewModel initViewModel() {
        AppViewModelFactory appViewModelFactory = AppViewModelFactory.getInstance(getActivity().getApplication());
        return ViewModelProviders.of(this, appViewModelFactory).get(HomePageViewModel.class);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Each emission opens a new SearchActivity; the Boolean value itself is ignored.
        viewModel.searchCallBack.observe(this, aBoolean -> {
            Intent intent = new Intent(mainActivity, SearchActivity.class);
            // Started from the activity, so the search result goes to MainActivity.
            mainActivity.startActivityForResult(intent, MainActivity.SEARCH_REQUEST_CODE);
        });
    }

    @Override
    public void initData() {
        mBanner = binding.banner;
        mAppBarLayout = binding.appbarLayout;
        mTabLayout = binding.tabLayout;
        mViewPager = binding.viewpager;

        for (int i = 0; i < res.length; i++) {
            BannerImgBean bannerImgBean = new BannerImgBean();
            bannerImgBean.setResId(res[i]);
            bannerImgBean.setType(hotList.get(i));
            mBannerList.add(bannerImgBean);
        }
        // The banner shows a fresh random set of three each time initData runs.
        List<BannerImgBean> randomList = randomHotData(mBannerList);

        mBanner.setAdapter(new BannerImageAdapter<BannerImgBean>(randomList) {
            @Override
            public void onBindView(BannerImageHolder holder, BannerImgBean data, int position, int size) {
                // Only the drawable is bound; the label is kept for the click handler and is not
                // shown.
                holder.imageView.setImageResource(data.getResId());
            }
        }).setOnBannerListener((data, position) -> {
            // The position counts within randomList, from 0 to 2, so the lookup must use the
            // sampled list and not mBannerList.
            BannerImgBean bannerImgBean = randomList.get(position);
            mainActivity.setCurrentFindFragment(bannerImgBean.getType());
        }).addBannerLifecycleObserver(this);

        mFragments.add(HotRecommendFragment.newInstance());
        mFragments.add(GuessLikeFragment.newInstance());
        mFragments.add(CreativeWallpaperFragment.newInstance());

        for (String title : mTitles) {
            mTabEntities.add(new TabEntity(title));
        }

        // With three pages the limit is 2, so the pager keeps every page alive. Each child
        // therefore keeps its loaded list and paging state when the user switches tabs.
        mViewPager.setOffscreenPageLimit(mFragments.size() - 1);
        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        mViewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        mTabLayout.setTabData(mTabEntities);
        // Tab taps move the pager, and onPageSelected moves the tab after a swipe, so both stay on
        // the same index.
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
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Opens on the first tab.
        mViewPager.setCurrentItem(0);
    }

    // Picks three distinct banners at random from the given list.
    private List<BannerImgBean> randomHotData(List<BannerImgBean> data) {
        List<BannerImgBean> dataList = new ArrayList<>(data);
        List<BannerImgBean> randomList = new ArrayList<>();
        // Takes three items; each pick is removed from the copy so none repeats. The input needs
        // at least three items, since nextInt of 0 throws.
        for (int i = 3; i >= 1; i--) {
            Random random = new Random();
            // Any remaining item can be chosen; with 15 items the first pick comes from indices
            // 0 to 14.
            int index = random.nextInt(dataList.size());
            randomList.add(dataList.get(index));
            dataList.remove(index);
        }
        return randomList;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Banner autoplay runs only while the fragment is started; onStop pauses it.
        mBanner.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        mBanner.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The banner is released after the base class teardown has run.
        mBanner.destroy();
    }

    /**
     * Serves pages straight from mFragments. Because getItem returns the instances created in
     * initData, the pager shows those exact fragments.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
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
