/*
 * Shows a two-column grid of wallpaper entries and loads more pages as the user scrolls to the
 * end. initData builds the grid and adapter around mHpImgInfoBeanList and requests page 1. The
 * observers in initViewObservable copy the paging values from GuessLikeViewModel into pIndex and
 * pSize and append each delivered list to the adapter. The scroll listener reads pIndex and pSize
 * to decide whether to request another page. A tap on an item opens WallpaperDetailActivity with
 * the list and the paging values, labelled "Like".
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
import com.peltario.ddbz.databinding.FragmentGuessLikeBinding;
import com.peltario.ddbz.view.NoBugGridLayoutManager;
import com.peltario.ddbz.viewModel.GuessLikeViewModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.utils.Utils;

public class GuessLikeFragment extends BaseFragment<FragmentGuessLikeBinding, GuessLikeViewModel> implements HomePageTabAdapter.OnDetailOrPreviewClickListener {

    public static final String TAG = GuessLikeFragment.class.getSimpleName();

    public MainActivity mainActivity;

    /**
     * Refreshed on every scroll callback; it stays -1 until the first one arrives.
     */
    private int lastCompletelyVisibleItemPosition = -1;

    private RecyclerView mRecyclerView;
    private HomePageTabAdapter mAdapter;

    private List<HpImgInfoBean> mHpImgInfoBeanList;
    /**
     * Hold the last values published by mCurIndex and mTotalSize; both are 0 until the first
     * emission, and the scroll listener compares them to decide whether to fetch.
     */
    private int pIndex, pSize;
    private int adViewWidth;
    private int adViewHeight;

    public static GuessLikeFragment newInstance() {
        return new GuessLikeFragment();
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
        return R.layout.fragment_guess_like;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public GuessLikeViewModel initViewModel() {
        AppViewModelFactory appViewModelFactory = AppViewModelFactory.getInstance(getActivity().getApplication());
        return ViewModelProviders.of(this, appViewModelFactory).get(GuessLikeViewModel.class);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.mCurIndex.observe(this, p -> pIndex = p);
        viewModel.mTotalSize.observe(this, p -> pSize = p);
        // A non-null list is appended through the adapter, and null empties the backing list and
        // redraws. This observer dereferences mAdapter and mHpImgInfoBeanList, which are created
        // in initData, so a value must not arrive before initData has run.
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
        // Width of each of the two columns is the screen width minus 44 dp of spacing, halved. For
        // example, a 1080 px display where 44 dp is 132 px gives (1080 - 132) / 2 = 474 px.
        adViewWidth = (getActivity().getWindowManager().getDefaultDisplay().getWidth() - Utils.dip2px(mainActivity, 44)) / 2;
        adViewHeight = Utils.dip2px(mainActivity, 238);

        mRecyclerView = binding.recyclerView;
        NoBugGridLayoutManager layoutManager = new NoBugGridLayoutManager(mainActivity, 2);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter is built around mHpImgInfoBeanList, the same list that the null branch of
        // the data observer clears before notifying it.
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

                // Paging stops once the current index passes the total. For example, pIndex 6 with
                // pSize 5 returns here, while pIndex 5 with pSize 5 may still load.
                if (pIndex > pSize) {
                    return;
                }
                // This holds only when the bottom item is fully shown. With 20 items, the last
                // fully visible position 19 plus 1 equals 20, so page pIndex is requested.
                if ((lastCompletelyVisibleItemPosition + 1) == mAdapter.getItemCount()) {
                    viewModel.getWallpaperLibraryList(pIndex);
                }
            }
        });
        // The first page is requested directly; later pages come only through the scroll listener.
        viewModel.getWallpaperLibraryList(1);
    }

    @Override
    public void onDetailClick(HpImgInfoBean hpImgInfoBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("entity", hpImgInfoBean);
        // The cast holds because mHpImgInfoBeanList is created as an ArrayList in initData.
        bundle.putSerializable("list", (Serializable) mHpImgInfoBeanList);
        bundle.putString("label", "Like");
        bundle.putInt("curIndex", pIndex);
        bundle.putInt("totalSize", pSize);
        startActivity(WallpaperDetailActivity.class, bundle);
    }

    @Override
    public void onDestroy() {
        // The adapter releases its own resources and is then detached from the RecyclerView before
        // the base class teardown. The null checks cover a destroy that happens before initData
        // set these fields.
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
