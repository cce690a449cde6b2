/*
 * Runs the search screen: a text box, chips for recent searches and for six random hot labels, and
 * a two-column grid of wallpapers from the view model. A submitted or tapped term is first saved
 * to a history store keyed by timestamps. If the term is one of the hot labels, the screen returns
 * it to the caller as the "type" extra with RESULT_OK and closes. Otherwise it shows the
 * no-content panel and refreshes the history chips. Live data from the view model feeds the grid
 * and the refresh layout's footer, and the history is trimmed to the newest six entries when the
 * screen is destroyed.
 */
package com.peltario.ddbz.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.BallPulseView;
import com.lxj.xpopup.XPopup;
import com.peltario.ddbz.R;
import com.peltario.ddbz.adapter.SearchAdapter;
import com.peltario.ddbz.app.AppViewModelFactory;
import com.peltario.ddbz.bean.HpImgInfoBean;
import com.peltario.ddbz.databinding.ActivitySearchBinding;
import com.peltario.ddbz.dialog.ConfirmDelSearchHistoryPop;
import com.peltario.ddbz.utils.SearchHistoryUtils;
import com.peltario.ddbz.view.FindRightNoMoreDataView;
import com.peltario.ddbz.view.FlowLayout;
import com.peltario.ddbz.viewModel.SearchViewModel;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.utils.Utils;

public class SearchActivity extends BaseActivity<ActivitySearchBinding, SearchViewModel> implements SearchAdapter.OnDetailOrPreviewClickListener {




    /**
     * Caps both how many history chips are shown and how many entries survive the trim in
     * onDestroy.
     */
    private static final int HISTORY_MAX = 6;
    private List<HpImgInfoBean> mHpImgInfoBeanList;
    private SearchAdapter mAdapter;
    private FlowLayout mHotFlow;
    private FlowLayout mHistoryFlow;

    /**
     * Formats history keys as yyyyMMddHHmmssSSS. These are fixed-width digits, so sorting the keys
     * as strings orders them by time.
     */
    private SimpleDateFormat mFormat;
    private List<String> mHistoryResults;

    private TwinklingRefreshLayout mTwinklingRefreshLayout;
    public static final  String TAG = SearchActivity.class.getSimpleName();
    private int adViewWidth;
    private int adViewHeight;
    private RecyclerView mRecyclerView;
    /**
     * Latest page index and total size reported by the view model, forwarded to the detail screen.
     */
    private int pIndex;
    private int pSize;
    private int lastCompletelyVisibleItemPosition=-1;

    /**
     * Serves both as the source of the hot chips and as the test for whether a term is returned to
     * the caller. A term outside this list never leaves the screen.
     */
    private List<String> hotList = new ArrayList<String>(){
        {
            add("精选");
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

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_search;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public void initData() {
        super.initData();

        mHistoryFlow = binding.historyFlow;
        mHotFlow = binding.hotFlow;
        mHpImgInfoBeanList = new ArrayList<>();
        // Width of one grid cell: the screen width minus 44dp, halved for two columns. For
        // example, at 1080 px wide and 3 px per dp, (1080 - 132) / 2 = 474 px.
        adViewWidth=(getResources().getDisplayMetrics().widthPixels-  Utils.dip2px(this,44.0f))/2;
        // Fixed cell height of 238dp converted to pixels. Both sizes are given to the adapter for
        // its items.
        adViewHeight = Utils.dip2px(SearchActivity.this,238.0f);
        mTwinklingRefreshLayout = binding.twinklingRefreshLayout;
        mRecyclerView=binding.recyclerView;
        GridLayoutManager layoutManager =new GridLayoutManager(this,2);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter =new SearchAdapter(adViewWidth, adViewHeight, mHpImgInfoBeanList, this);
        mRecyclerView.setAdapter(mAdapter);
        //记录最后一个完全可见的条目位置
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Updated on every scroll event with the grid's last fully visible position, or -1
                // when no item is fully visible.
                lastCompletelyVisibleItemPosition=layoutManager.findLastCompletelyVisibleItemPosition();

            }
        });
        binding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action submits. Returning false lets the editor
                // handle the action as well.
                if (actionId==EditorInfo.IME_ACTION_SEARCH){
                    editSearch();
                }
                return false;
            }
        });

        mFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        mHistoryResults=new ArrayList<>();
        // History is read before the chips are built, because setHistoryFlowLayout only draws the
        // list it is given.
        queryHistoryMemory();
        setHistoryFlowLayout(mHistoryResults);
        randomHotData();
        viewModel.getWallpaperLibraryList(1,false);
    }

    private void randomHotData() {
        List<String> dataList = new ArrayList<>(hotList);
        //存放随机获取的
        List<String> randomList = new ArrayList<String>();
        //固定循环的次数
        int tol = 6;
        // Each pass picks a random index among the remaining labels and removes it, so the six
        // labels are distinct. This needs at least six entries in hotList, which has 16.
        for (int i = tol; i >= 1; i--) {
            //随机生成元素下标
            int ran = new Random().nextInt(dataList.size());
            //通过伪随机生产下标,将其添加进去
            randomList.add(dataList.get(ran));
            //然后删除原来位置的数 避免重复
            dataList.remove(ran);
        }
        for (String s : randomList) {
            System.out.println(s);
        }
        setHotFlowLayout(randomList);
    }

    private void editSearch() {
        // Empty input, or input that starts with a space, is rejected and the box is cleared.
        if (TextUtils.isEmpty(binding.etSearch.getText())||binding.etSearch.getText().toString().startsWith(" ")){

            binding.etSearch.setText("");
            Toast.makeText(SearchActivity.this, "请输入想搜的词", Toast.LENGTH_SHORT).show();
        }else {
            //进入搜索
            saveSearchHistory(binding.etSearch.getText().toString());
            // The term was saved just above, so even one that leads to the no-content panel
            // appears in the history. Only a hot label is returned to the caller.
            if (hotList.contains(binding.etSearch.getText().toString())){
                binding.llSearch.setVisibility(View.VISIBLE);
                binding.llSearchNoContent.setVisibility(View.GONE);
                Intent intent=new Intent();
                intent.putExtra("type", binding.etSearch.getText().toString());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }else {
                // Re-reads the store so that the term just saved shows up first among the history
                // chips.
                queryHistoryMemory();
                setHistoryFlowLayout(mHistoryResults);
                binding.llSearch.setVisibility(View.GONE);
                binding.llSearchNoContent.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        //删除历史
        viewModel.searchHistoryDelCallBack.observe(this, aBoolean->{
            deleteHistory();
        });

        // Kept in fields so that onDetailClick can use the latest values at the moment of the tap.
        viewModel.mCurIndex.observe(this,data->{
            pIndex=data;
        });
        viewModel.mTotalSize.observe(this,data->{
            pSize=data;
        });
        // A null emission empties the grid. A non-null list is appended as one more page.
        viewModel.mDataList.observe(this,data->{
            if (data!=null){
                // The adapter holds mHpImgInfoBeanList itself, so this adds the page to it once.
                mAdapter.addData(data);
            }else {
                mHpImgInfoBeanList.clear();
                mAdapter.notifyDataSetChanged();
            }
        });
        // A new refresh restores the loading footer and load-more, undoing the no-more-data footer
        // set further below.
        viewModel.uc.startRefreshing.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object v) {
                binding.twinklingRefreshLayout.setBottomView(new BallPulseView(SearchActivity.this));
                binding.twinklingRefreshLayout.setEnableLoadmore(true);
            }
        });
        //完成刷新
        viewModel.uc.finishRefreshing.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object v) {
                binding.twinklingRefreshLayout.finishRefreshing();
            }
        });
        //完成加载更多
        viewModel.uc.finishLoadmore.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object v) {
                binding.twinklingRefreshLayout.finishLoadmore();
            }
        });
        viewModel.uc.isEnableLoadmore.observe(this,b->{
            // Load-more follows the value, which also decides whether the no-more-data footer is
            // shown.
            binding.twinklingRefreshLayout.setEnableLoadmore(b);
            if (!b){
                binding.twinklingRefreshLayout.setBottomView(new FindRightNoMoreDataView(this));
            }
        });
    }
    @Override
    public SearchViewModel initViewModel(){
        //使用自定义的ViewModelFactory来创建ViewModel
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(SearchViewModel.class);
    }

    private void queryHistoryMemory() {
        mHistoryResults.clear();
        binding.llHistory.setVisibility(View.GONE);
        // Keys are timestamps, so the sort below orders the entries from oldest to newest.
        Map<String, String> maps = (Map<String, String>) SearchHistoryUtils.getAll(this);
        Object[] key = maps.keySet().toArray();
        Arrays.sort(key);
        int len = key.length;
        if (len > 0) {
            binding.llHistory.setVisibility(View.VISIBLE);
        }
        int maxHisLen;
        if (len > HISTORY_MAX) {
            maxHisLen = HISTORY_MAX;
        } else {
            maxHisLen = len;
        }

        // Walks back from the newest key. With 8 entries, i = 1..6 reads key[7] down to key[2], so
        // the newest term comes first and the two oldest are left out.
        for (int i = 1; i <= maxHisLen; i++) {
            mHistoryResults.add(maps.get(key[len - i]));
        }
    }
    private void setHistoryFlowLayout(List<String> mHistoryResults) {
        // Old chips are removed first, so each call rebuilds the row from the given list.
        mHistoryFlow.removeAllViews();
        for (int i = 0; i < mHistoryResults.size(); i++) {
            final TextView tv = (TextView) getLayoutInflater().inflate(R.layout.search_label_tv, mHistoryFlow, false);
            tv.setText(mHistoryResults.get(i));
            String str = tv.getText().toString();
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tapped history chip is treated like a typed search: it is saved again,
                    // then either returned or answered with the no-content panel.
                    saveSearchHistory(str);
                    if (hotList.contains(str)){
                        binding.llSearch.setVisibility(View.VISIBLE);
                        binding.llSearchNoContent.setVisibility(View.GONE);
                        Intent intent=new Intent();
                        intent.putExtra("type", tv.getText().toString());
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }else {
                        // The parameter shadows the field, so the field is named explicitly to
                        // rebuild the chips from the freshly read history.
                        queryHistoryMemory();
                        setHistoryFlowLayout(SearchActivity.this.mHistoryResults);
                        binding.llSearch.setVisibility(View.GONE);
                        binding.llSearchNoContent.setVisibility(View.VISIBLE);
                    }
                }
            });
            mHistoryFlow.addView(tv);
        }
    }
    private void setHotFlowLayout(List<String> mHotResults) {
        mHotFlow.removeAllViews();
        for (int i = 0; i < mHotResults.size(); i++) {
            final TextView tv = (TextView) getLayoutInflater().inflate(R.layout.search_label_tv, mHotFlow, false);
            tv.setText(mHotResults.get(i));
            String str = tv.getText().toString();
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveSearchHistory(str);
                    if (hotList.contains(str)){
                        Intent intent=new Intent();
                        intent.putExtra("type", tv.getText().toString());
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }else {
                        binding.llSearch.setVisibility(View.GONE);
                        binding.llSearchNoContent.setVisibility(View.VISIBLE);
                    }
                }
            });
            mHotFlow.addView(tv);
        }
    }


    private void saveSearchHistory(String str) {
        //不重复添加
        Map<String, String> datas = (Map<String, String>) SearchHistoryUtils.getAll(this);
        // Any earlier entry with the same text is removed, so a repeated term keeps a single entry
        // and moves to the newest position.
        for (Map.Entry<String, String> entry : datas.entrySet()) {
            if (str.equals(entry.getValue())) {
                SearchHistoryUtils.remove(this,entry.getKey());
            }
        }
        SearchHistoryUtils.put(this,mFormat.format(new Date()),str);
    }


    private void deleteHistory() {
        ConfirmDelSearchHistoryPop confirmDelSearchHistoryPop = new ConfirmDelSearchHistoryPop(this);
        confirmDelSearchHistoryPop.setOnDelClickListener(()->{
            clearSearchHistory();
        });
        // Touching outside does not close the dialog. Only its delete action clears the history.
        new XPopup.Builder(this).dismissOnTouchOutside(false).asCustom(confirmDelSearchHistoryPop).show();
    }
    private void clearSearchHistory() {
        // Clears the store first and then the in-memory list, so the rebuilt history row is empty.
        SearchHistoryUtils.clear(this);
        if (mHistoryResults==null){
            mHistoryResults=new ArrayList<>();
        }else {
            mHistoryResults.clear();
        }
        binding.llHistory.setVisibility(View.GONE);
        setHistoryFlowLayout(mHistoryResults);
    }

    private void delMoreSearchHistory(){
        Map<String, String> datas = (Map<String, String>) SearchHistoryUtils.getAll(this);
        if (datas.size()>HISTORY_MAX){
            Object[] key = datas.keySet().toArray();
            // Once sorted oldest first, the loop removes every key but the last HISTORY_MAX. With
            // 9 entries, i runs 2, 1, 0 and the three oldest entries are removed.
            Arrays.sort(key);
            //删除老的数据
            for (int i=key.length-HISTORY_MAX-1;i>-1;i--){
                SearchHistoryUtils.remove(this,String.valueOf(key[i]));
            }
        }
    }

    @Override
    public void onDetailClick(HpImgInfoBean entity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("entity", entity);
        // Sends the grid's backing list together with the last reported page index and total size,
        // under the fixed label 精选.
        bundle.putSerializable("list", (Serializable) mHpImgInfoBeanList);
        bundle.putString("label","精选");
        bundle.putInt("curIndex", pIndex);
        bundle.putInt("totalSize", pSize);
        startActivity(WallpaperDetailActivity.class,bundle);
    }

    @Override
    public void onDestroy() {
        if (mRecyclerView!=null){
            // Detaches the adapter before the views go away, so the grid no longer holds a
            // reference to it.
            mRecyclerView.setAdapter(null);
            mRecyclerView=null;
        }
        // Trims the history to HISTORY_MAX entries once per screen, rather than on each save.
        delMoreSearchHistory();
        super.onDestroy();
    }
}
