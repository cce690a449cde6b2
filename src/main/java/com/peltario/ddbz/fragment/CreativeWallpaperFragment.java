/*
 * Fragment showing a two-column grid of creative wallpapers that are loaded page by page through
 * CreativeWallpaperViewModel. initData builds the grid and requests page 1. The view model then
 * publishes the current page, the total pages and each new batch of items through LiveData, which
 * initViewObservable mirrors into pIndex, pSize and the adapter. A scroll listener requests page
 * pIndex whenever the last item is fully visible and pIndex does not exceed pSize. Tapping an item
 * opens WallpaperDetailActivity with the item, the list and the paging state.
 */
package com.peltario.ddbz.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.peltario.ddbz.R;
import com.peltario.ddbz.activity.MainActivity;
import com.peltario.ddbz.activity.WallpaperDetailActivity;
import com.peltario.ddbz.adapter.HomePageTabAdapter;
import com.peltario.ddbz.app.AppViewModelFactory;
import com.peltario.ddbz.bean.HpImgInfoBean;
import com.peltario.ddbz.databinding.FragmentCreativeWallPaperBinding;
import com.peltario.ddbz.view.NoBugGridLayoutManager;
import com.peltario.ddbz.viewModel.CreativeWallpaperViewModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.utils.Utils;

public class CreativeWallpaperFragment extends BaseFragment<FragmentCreativeWallPaperBinding, CreativeWallpaperViewModel> implements HomePageTabAdapter.OnDetailOrPreviewClickListener{
    public static final String TAG = CreativeWallpaperFragment.class.getSimpleName();
    private HomePageTabAdapter mAdapter;

    private RecyclerView mRecyclerView;
    private List<HpImgInfoBean> mHpImgInfoBeanList;

    private int adViewWidth;
    private int adViewHeight;

    public MainActivity mainActivity;
    /**
     * Refreshed on every scroll event from the layout manager; it is -1 before the first scroll or
     * when no cell is fully visible.
     */
    private int lastCompletelyVisibleItemPosition = -1;


    /**
     * Written only by the LiveData observers; both stay 0 until the view model publishes values.
     */
    private int pIndex,pSize; //当前页码 ，总页数

    public static CreativeWallpaperFragment newInstance() {
        return new CreativeWallpaperFragment();
    }
    @Override
    public void initParam() {
        super.initParam();
        mainActivity = (MainActivity) getActivity();

    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_creative_wall_paper;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public CreativeWallpaperViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getActivity().getApplication())).get(CreativeWallpaperViewModel.class);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.mCurIndex.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                pIndex = integer;
            }
        });
        viewModel.mTotalSize.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                pSize = integer;
            }
        });

        viewModel.mDataList.observe(this, new Observer<List<HpImgInfoBean>>() {
            @Override
            public void onChanged(List<HpImgInfoBean> list) {
                // A non-null batch is appended to the grid, while a null value acts as a reset
                // that empties the list and redraws the grid.
                if (list != null) {
                    mAdapter.addData(list);
                } else {
                    mHpImgInfoBeanList.clear();
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void initData() {

        mHpImgInfoBeanList = new ArrayList<>();

        // Cell width is the screen width minus 44dp of spacing converted to pixels, split over two
        // columns. For example, on a 1080px screen at density 3, 44dp is 132px, so each cell is
        // (1080 - 132) / 2 = 474px and 238dp tall is 714px.
        adViewWidth = (getActivity().getWindowManager().getDefaultDisplay().getWidth() - Utils.dip2px(mainActivity, 44)) / 2;
        adViewHeight = Utils.dip2px(mainActivity, 238);
        mRecyclerView = binding.recyclerView;
        NoBugGridLayoutManager layoutManager = new NoBugGridLayoutManager(mainActivity,2);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new HomePageTabAdapter(adViewWidth, adViewHeight, mHpImgInfoBeanList, this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //最后一项完全可见且还有未加载的页时，加载下一页
                lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                Log.e("lastPosition", lastCompletelyVisibleItemPosition + "");
                Log.e("itemCount()", mAdapter.getItemCount() + "");
                // Paging stops once the current page number passes the total. For example, pIndex
                // 4 with pSize 3 returns here and nothing more is requested.
                if (pIndex > pSize){
                    return;
                }
                // A request fires only when the last adapter item is fully on screen: with 20
                // items, position 19 + 1 equals the count. Every scroll event in that state issues
                // the request for pIndex.
                if (lastCompletelyVisibleItemPosition + 1 == mAdapter.getItemCount()){
                    viewModel.getWallpaperLibraryList(pIndex);
                }

            }
        });

        // The first page is requested explicitly here; later pages come from the scroll listener
        // above.
        viewModel.getWallpaperLibraryList(1);
    }


    @Override
    public void onDetailClick(HpImgInfoBean entity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("entity", entity);
        // Hands the detail screen the list that was given to the adapter, together with the
        // current page and total, so it receives the same paging position.
        bundle.putSerializable("list", (Serializable) mHpImgInfoBeanList);
        bundle.putString("label", "Creative");
        bundle.putInt("curIndex", pIndex);
        bundle.putInt("totalSize", pSize);
        startActivity(WallpaperDetailActivity.class, bundle);

    }


    @Override
    public void onDestroy() {
        // The adapter is released and detached from the RecyclerView before super.onDestroy, and
        // both references are nulled. The null checks cover a fragment destroyed before initData
        // ran.
        if (mAdapter != null) {
            mAdapter.onDestroy();
            mAdapter=null;
        }
        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(null);
            mRecyclerView=null;
        }
        super.onDestroy();
    }

}
