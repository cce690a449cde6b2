/*
 * Fragment showing one wallpaper category as a two-column grid inside a TwinklingRefreshLayout,
 * with paging driven by FindLabelViewModel. The category title arrives through the "data" argument
 * set by newInstance. initData reads that title and requests page 1: the 精选 title sends an empty
 * label with its first flag true, and any other title sends itself with that flag false. Observers
 * mirror the current page and total into pIndex and pSize, append each data batch to the adapter,
 * and switch the refresh layout's footer and load-more state on the view model's ui events.
 * Tapping an item opens WallpaperDetailActivity with the item, the list, the label and the paging
 * state.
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

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.BallPulseView;
import com.peltario.ddbz.R;
import com.peltario.ddbz.activity.MainActivity;
import com.peltario.ddbz.activity.WallpaperDetailActivity;
import com.peltario.ddbz.adapter.FindLabelAdapter;
import com.peltario.ddbz.app.AppViewModelFactory;
import com.peltario.ddbz.bean.HpImgInfoBean;
import com.peltario.ddbz.databinding.FragmentFindLabelBinding;
import com.peltario.ddbz.view.FindRightNoMoreDataView;
import com.peltario.ddbz.view.NoBugGridLayoutManager;
import com.peltario.ddbz.viewModel.FindLabelViewModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.utils.Utils;

public class FindLabelFragment extends BaseFragment<FragmentFindLabelBinding, FindLabelViewModel> implements FindLabelAdapter.OnDetailOrPreviewClickListener {
    public static final String TAG = FindLabelFragment.class.getSimpleName();
    /**
     * Category title read from the "data" argument; it selects the request in initData and is
     * passed on to the detail screen.
     */
    private String label;
    private FindLabelAdapter mAdapter;

    private RecyclerView mRecyclerView;
    private TwinklingRefreshLayout mTwinklingRefreshLayout;

    private List<HpImgInfoBean> mHpImgInfoBeanList;

    private int adViewWidth;
    private int adViewHeight;

    public MainActivity mainActivity;
    private int lastCompletelyVisibleItemPosition = -1;


    /**
     * Written only by the LiveData observers below; both stay 0 until the view model publishes
     * values.
     */
    private int pIndex, pSize; //当前页码 ，总页数


    /**
     * The title travels in the argument Bundle, so the framework restores it when it recreates the
     * fragment, and initData reads it back from getArguments.
     */
    public static FindLabelFragment newInstance(String title) {
        Bundle bundle = new Bundle();
        bundle.putString("data", title);
        FindLabelFragment fragment = new FindLabelFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void initParam() {
        super.initParam();
        mainActivity = (MainActivity) getActivity();

    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_find_label;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public FindLabelViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getActivity().getApplication())).get(FindLabelViewModel.class);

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
                // A non-null batch is appended to the grid, while null acts as a reset that clears
                // the list and redraws.
                if (list != null) {
                    mAdapter.addData(list);
                } else {
                    mHpImgInfoBeanList.clear();
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        // On each refresh start the ball-pulse footer and load-more are restored, undoing a
        // no-more-data footer installed by the isEnableLoadmore observer below.
        viewModel.uc.startRefreshing.observe(this, new Observer() {
            @Override        // 刷新
            public void onChanged(Object o) {
                // 刷新的时候可以上拉加载
                binding.twinklingRefreshLayout.setBottomView(new BallPulseView(mainActivity));
                binding.twinklingRefreshLayout.setEnableLoadmore(true);
            }
        });

        viewModel.uc.finishRefreshing.observe(this, new Observer() {
            @Override         //结束下拉刷新
            public void onChanged(Object o) {
                // This observer and the next only close the pull-down header or the load-more
                // footer; the items themselves arrive separately through mDataList.
                binding.twinklingRefreshLayout.finishRefreshing();
            }
        });

        viewModel.uc.finishLoadmore.observe(this, new Observer() {   //结束上拉加载更多
            @Override
            public void onChanged(Object o) {
                binding.twinklingRefreshLayout.finishLoadmore();
            }
        });

        //完成加载更多(判断是否是第一页)
        viewModel.uc.isEnableLoadmore.observe(this, isEnableLoadmore -> {
            // Load-more follows the value; when there is nothing more to load, the footer is also
            // replaced with a no-more-data view.
            binding.twinklingRefreshLayout.setEnableLoadmore(isEnableLoadmore);
            if (!isEnableLoadmore) {
                binding.twinklingRefreshLayout.setBottomView(new FindRightNoMoreDataView(mainActivity));
            }
        });

    }

    @Override
    public void initData() {

        mHpImgInfoBeanList = new ArrayList<>();

        // Same sizing as the creative grid. For example, a 720px screen at density 2 loses 88px to
        // spacing, giving (720 - 88) / 2 = 316px per cell and 238dp = 476px of height.
        adViewWidth = (getActivity().getWindowManager().getDefaultDisplay().getWidth() - Utils.dip2px(mainActivity, 44)) / 2;
        adViewHeight = Utils.dip2px(mainActivity, 238);

        mTwinklingRefreshLayout = binding.twinklingRefreshLayout;
        mRecyclerView = binding.recyclerView;
        NoBugGridLayoutManager layoutManager = new NoBugGridLayoutManager(mainActivity, 2);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new FindLabelAdapter(adViewWidth, adViewHeight, mHpImgInfoBeanList,this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only the last fully visible position is recorded here; unlike
                // CreativeWallpaperFragment, no page request is made from scrolling.
                lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
            }
        });

        Bundle bundle = getArguments();
        // label is set only when arguments exist; newInstance always supplies them, and the equals
        // call below relies on that.
        if (bundle != null) {
            label = bundle.getString("data");
        }

        //默认时显示加载更多，不显示正在加载(菊花)

        binding.twinklingRefreshLayout.setBottomView(new BallPulseView(mainActivity));
        binding.twinklingRefreshLayout.setEnableLoadmore(true);

        // Both calls request page 1 with the second flag false. They differ only in label and
        // first flag: empty with true for the 精选 tab, and the tab's own title with false for all
        // others.
        if (label.equals("精选")) {
            Log.e("精选","精选");
            viewModel.getWallpaperLibraryList(1,"",true,false);
        } else {
            Log.e("非精选","非精选");
            viewModel.getWallpaperLibraryList(1,label, false,false);
        }
    }

    @Override
    public void onDetailClick(HpImgInfoBean entity) {
        Bundle bundle = new Bundle();
            bundle.putSerializable("entity", entity);
            // Passes the list that was given to the adapter plus this tab's label and paging
            // state, so the detail screen gets the same category context.
            bundle.putSerializable("list", (Serializable) mHpImgInfoBeanList);
            bundle.putString("label", label);
            bundle.putInt("curIndex", pIndex);
            bundle.putInt("totalSize", pSize);
        startActivity(WallpaperDetailActivity.class, bundle);

    }


    @Override
    public void onDestroy() {
        // The adapter is released and detached before super.onDestroy, and both references are
        // nulled. The null checks cover a fragment destroyed before initData ran.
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
