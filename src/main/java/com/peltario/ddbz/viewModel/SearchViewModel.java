/*
 * Drives a paged wallpaper list with pull-to-refresh and load-more. Both commands call
 * getWallpaperLibraryList, which remembers the type and handpick filter, builds a JSON request
 * body through BaseParams and DesUtils, and sends it through the repository. A successful response
 * advances pIndex, derives the page count pSize from the total count, and posts the next index,
 * the page count and the parsed beans through SingleLiveEvents. pIndex and pSize are state shared
 * between the load-more command and the response handler, so a load must run before load-more
 * reads them. The remaining commands only relay back, clear-text, clear-history and text-change
 * actions to the view.
 */
package com.peltario.ddbz.viewModel;

import android.app.Application;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.google.gson.Gson;
import com.peltario.ddbz.bean.HpImgInfoBean;
import com.peltario.ddbz.data.DataRepository;
import com.peltario.ddbz.utils.BaseParams;
import com.peltario.ddbz.utils.DesUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.command.BindingConsumer;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.RxUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;

public class SearchViewModel extends BaseViewModel<DataRepository> {


    //删除历史观察者
    public SingleLiveEvent<Boolean> searchHistoryDelCallBack = new SingleLiveEvent<>();
    //请求参数
    private int pIndex;
    /**
     * Number of pages, computed in the response handler from the server's total count at 10 rows
     * per page; it stays 0 until a successful response arrives.
     */
    private int pSize;
    /**
     * Last filter used. The two-argument getWallpaperLibraryList reuses type and handpick, so
     * refresh and load-more keep the same category and handpick flag.
     */
    private String type = "";
    private boolean handpick = true;
    //获取壁纸库列表返回数据
    public SingleLiveEvent<List<HpImgInfoBean>> mDataList = new SingleLiveEvent<>();
    //显示当前推荐位置
    public SingleLiveEvent<Integer> mCurIndex = new SingleLiveEvent<>();
    //推荐总页数
    public SingleLiveEvent<Integer> mTotalSize = new SingleLiveEvent<>();
    //搜索内容
    public ObservableField<String> searchContent = new ObservableField<>("");
    //清除按钮显示
    public ObservableInt clearBtnVisibility = new ObservableInt();

    public SearchViewModel(Application application, DataRepository model) {
        super(application, model);
        // The clear button starts hidden; addTextChangedListener switches it once text changes.
        clearBtnVisibility.set(View.GONE);
    }

    //UI事件
    public UIChangeObservable uc = new UIChangeObservable();

    /**
     * Events the view observes to drive its refresh layout. The success and error handlers in
     * getWallpaperLibraryList both end with finishRefreshing or finishLoadmore, chosen by
     * isRefresh.
     */
    public class UIChangeObservable {
        //下拉刷新开始与完成
        public SingleLiveEvent startRefreshing = new SingleLiveEvent<>();
        public SingleLiveEvent finishRefreshing = new SingleLiveEvent<>();
        //上拉加载完成
        public SingleLiveEvent finishLoadmore = new SingleLiveEvent<>();
        //是否加载更多
        public SingleLiveEvent<Boolean> isEnableLoadmore = new SingleLiveEvent<>();
    }

    //下拉刷新
    public BindingCommand onRefreshCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            uc.startRefreshing.call();
            // Refresh restarts at page 1 with isRefresh true, so the handler fires
            // mDataList.call() before the new page and ends with finishRefreshing.
            getWallpaperLibraryList(1, true);
        }
    });
    //上拉加载
    public BindingCommand onLoadMoreCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Stops paging once the next page is past the page count. With count 25, pSize is 3;
            // after page 3 loads, pIndex is 4, so load-more disables itself and finishes at once
            // without sending a request.
            if (pIndex > pSize) {
                uc.isEnableLoadmore.setValue(false);
                uc.finishLoadmore.call();
                return;
            }
            // Otherwise asks for pIndex, the page after the last one loaded, with the remembered
            // filter.
            getWallpaperLibraryList(pIndex, false);
        }
    });
    //返回页面
    public BindingCommand backOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });
    //清空搜索内容
    public BindingCommand clearSearchContentOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            searchContent.set("");
        }
    });
    //清空搜索历史
    public BindingCommand searchHistoryDelOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Only signals the view; nothing here deletes stored history, which is left to the
            // observer of searchHistoryDelCallBack.
            searchHistoryDelCallBack.setValue(true);
        }
    });
    //监听搜索框右边小图标是否显示
    public BindingCommand<String> addTextChangedListener =
            new BindingCommand<>(new BindingConsumer<String>() {
                @Override
                public void call(String s) {
                    // s must not be null here, since length() is called on it.
                    if (s.length() > 0) {
                        clearBtnVisibility.set(View.VISIBLE);
                    } else {
                        clearBtnVisibility.set(View.INVISIBLE);
                    }
                }
            });
    //获取壁纸库列表
    public void getWallpaperLibraryList(int curr, boolean isRefresh) {
        // Reuses the type and handpick from the previous call, which are initially "" and true.
        getWallpaperLibraryList(curr, type, handpick, isRefresh);
    }

    /**
     * Loads a page of a category (type) or of the 精选 rows (handpick); refresh and load-more
     * go on with the last ones asked for.
     */
    public void getWallpaperLibraryList(int curr, String type, boolean handpick, boolean isRefresh) {
        // These are stored before the request is sent. Later refresh and load-more calls then
        // repeat this filter, and pIndex holds the requested page even if the request fails.
        this.type = type;
        this.handpick = handpick;
        pIndex = curr;
        Map<String, Object> params = new HashMap<>();
        // The paging and filter fields are added to the common parameters. Page size is fixed at
        // 10, which the pSize computation below relies on, and Banner, Hot, Like and Creative are
        // always false here.
        Map<String, Object> mapper = BaseParams.getCommonParams(getApplication());
        mapper.put("Pageindex", curr);
        mapper.put("Pagesize", 10);
        mapper.put("Type", type);
        mapper.put("Banner", false);
        mapper.put("Hot", false);
        mapper.put("Like", false);
        mapper.put("Creative", false);
        mapper.put("Handpick", handpick);
        // The parameter map is serialised to JSON, passed through DesUtils.encrypt3DES, and sent
        // as the single request field of a JSON body.
        String json = new Gson().toJson(mapper);
        params.put("request", DesUtils.encrypt3DES(json));
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), new Gson().toJson(params));
        addSubscribe(model.getWallpaperLibraryList(body)
                .compose(RxUtils.schedulersTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new Consumer<BaseResponse>() {
                               @Override
                               public void accept(BaseResponse response) throws Exception {
                                   KLog.json(response.toString());
                                   // On refresh, mDataList is fired first, even when the response
                                   // is not ok.
                                   if (isRefresh) {
                                       mDataList.call();
                                   }
                                   dismissDialog();
                                   if (response.isOk()) { //请求成功
                                       // The data string is passed through DesUtils.decrypt3DES
                                       // and parsed below as a JSON array of HpImgInfoBean
                                       // objects.
                                       String str = DesUtils.decrypt3DES(response.getData());
                                       KLog.e(str);
                                       // pIndex is advanced only on success, so a failed load-more
                                       // asks for the same page again.
                                       pIndex++;
                                       int count = response.getCount();
                                       // pSize is the ceiling of count / 10: count 20 gives 2,
                                       // count 21 gives 3, and count 0 gives 0.
                                       if (count % 10 == 0) {
                                           pSize = count / 10;
                                       } else {
                                           pSize = (count / 10) + 1;
                                       }
                                       // mCurIndex receives the already incremented index, which
                                       // is the next page to load.
                                       mCurIndex.setValue(pIndex);
                                       mTotalSize.setValue(pSize);

                                       JSONArray jsonArray = new JSONArray(str);
                                       List<HpImgInfoBean> mlist = new ArrayList<>();
                                       // Each element is read back as a string and parsed by Gson.
                                       // mDataList gets only this page's rows, so combining them
                                       // with earlier pages falls to the observer.
                                       for (int i = 0; i < jsonArray.length(); i++) {
                                           HpImgInfoBean bean = new Gson().fromJson(jsonArray.getString(i), HpImgInfoBean.class);
                                           mlist.add(bean);
                                       }
                                       mDataList.setValue(mlist);
                                   }
                                   // The matching finish event is sent whether or not the response
                                   // was ok.
                                   if (isRefresh) {
                                       uc.finishRefreshing.call();
                                   } else {
                                       uc.finishLoadmore.call();
                                   }
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // On failure, pIndex keeps the requested page and mDataList is not
                                // fired; the handler only dismisses the dialog and sends the
                                // matching finish event.
                                throwable.printStackTrace();
                                dismissDialog();
                                if (isRefresh) {
                                    uc.finishRefreshing.call();
                                } else {
                                    uc.finishLoadmore.call();
                                }
                            }
                        }));
    }
}
