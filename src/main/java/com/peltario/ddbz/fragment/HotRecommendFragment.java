/*
 * Presents a two-column grid of wallpaper entries backed by HotRecommendViewModel and fetches
 * further pages as the user nears the end. initData sizes each cell, builds the grid and adapter
 * around mHpImgInfoBeanList, and asks for page 1. initViewObservable keeps pIndex and pSize in
 * step with the view model and appends each delivered list. The scroll listener uses those two
 * values to request the next page. A tap opens WallpaperDetailActivity with the list and paging
 * values under the label "Hot".
 */
package com.peltario.ddbz.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.peltario.ddbz.R;
import com.peltario.ddbz.activity.MainActivity;
import com.peltario.ddbz.activity.WallpaperDetailActivity;
import com.peltario.ddbz.adapter.HomePageTabAdapter;
import com.peltario.ddbz.app.AppViewModelFactory;
import com.peltario.ddbz.bean.HpImgInfoBean;
import com.peltario.ddbz.databinding.FragmentHotRecommendBinding;
import com.peltario.ddbz.view.NoBugGridLayoutManager;
import com.peltario.ddbz.viewModel.HotRecommendViewModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.utils.Utils;

public class HotRecommendFragment extends BaseFragment<FragmentHotRecommendBinding, HotRecommendViewModel> implements HomePageTabAdapter.OnDetailOrPreviewClickListener {
    public static final String TAG = HotRecommendFragment.class.getSimpleName();

    public MainActivity mainActivity;

    /**
     * Updated on each scroll callback; -1 means no scroll has been seen yet.
     */
    private int lastCompletelyVisibleItemPosition = -1;

    private RecyclerView mRecyclerView;
    private HomePageTabAdapter mAdapter;

    private List<HpImgInfoBean> mHpImgInfoBeanList;
    /**
     * Mirror the view model's mCurIndex and mTotalSize. They start at 0 and gate the
     * scroll-triggered fetch.
     */
    private int pIndex, pSize;
    private int adViewWidth;
    private int adViewHeight;

    public static HotRecommendFragment newInstance() {
        return new HotRecommendFragment();
    }

    @Override
    public void initParam() {
        super.initParam();
        // The host must be MainActivity; any other activity makes this cast throw
        // ClassCastException.
        mainActivity = (MainActivity) getActivity();
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_hot_recommend;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public HotRecommendViewModel initViewModel() {
        AppViewModelFactory appViewModelFactory = AppViewModelFactory.getInstance(getActivity().getApplication());
        return ViewModelProviders.of(this, appViewModelFactory).get(HotRecommendViewModel.class);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.mCurIndex.observe(this, p -> pIndex = p);
        viewModel.mTotalSize.observe(this, p -> pSize = p);
        // A non-null list is appended; null clears the list the adapter was built on and redraws.
        // Because mAdapter and mHpImgInfoBeanList are created in initData, no value may be
        // delivered before initData runs.
        viewModel.mDataList.observe(this, dataList -> {
            if (dataList != null) {
                mAdapter.addData(dataList);
            } else {
                mHpImgInfoBeanList.clear();
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initData() {
        mHpImgInfoBeanList = new ArrayList<>();
        // Each of the two columns gets half of what remains after 44 dp of spacing. A 1080 px
        // screen where 44 dp is 132 px yields 474 px.
        adViewWidth = (getActivity().getWindowManager().getDefaultDisplay().getWidth() - Utils.dip2px(mainActivity, 44)) / 2;
        // A fixed 238 dp, for example 714 px where dip2px scales by 3.
        adViewHeight = Utils.dip2px(mainActivity, 238);
        Log.e("adViewWidth", adViewWidth + "");
        Log.e("adViewHeight", adViewHeight + "");

        mRecyclerView = binding.recyclerView;
        NoBugGridLayoutManager layoutManager = new NoBugGridLayoutManager(mainActivity, 2);
        mRecyclerView.setLayoutManager(layoutManager);

        mAdapter = new HomePageTabAdapter(adViewWidth, adViewHeight, mHpImgInfoBeanList, this);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                Log.e("lastPosition", lastCompletelyVisibleItemPosition + "");
                Log.e("itemCount()", mAdapter.getItemCount() + "");

                // No request is made once the index exceeds the total. pIndex 6 with pSize 5 stops
                // here; equal values do not.
                if (pIndex > pSize) {
                    return;
                }
                // Fires when the final item is completely visible. With 12 items, the last visible
                // position 11 plus 1 equals 12, so page pIndex is requested.
                if ((lastCompletelyVisibleItemPosition + 1) == mAdapter.getItemCount()) {
                    viewModel.getWallpaperLibraryList(pIndex);
                }
            }
        });
        // Page 1 is loaded up front; every later page depends on the scroll listener.
        viewModel.getWallpaperLibraryList(1);
    }

    @Override
    public void onDetailClick(HpImgInfoBean hpImgInfoBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("entity", hpImgInfoBean);
        // The list can be put as Serializable because initData creates it as an ArrayList.
        bundle.putSerializable("list", (Serializable) mHpImgInfoBeanList);
        bundle.putString("label", "Hot");
        bundle.putInt("curIndex", pIndex);
        bundle.putInt("totalSize", pSize);
        startActivity(WallpaperDetailActivity.class, bundle);
    }

    @Override
    public void onDestroy() {
        // The adapter is torn down and unhooked from the RecyclerView before the base class runs.
        // The null checks handle a destroy that comes before initData has assigned these fields.
        if (mAdapter != null) {
            mAdapter.onDestroy();
            mAdapter = null;
        }

        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(null);
            mRecyclerView = null;
        }
        super.onDestroy();
    }

}
