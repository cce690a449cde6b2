/*
 * Drives a paged "see more" wallpaper list for one of four recommendation categories.
 * getMoreDataList stores the category in type, sets the title and loads page 1; onLoadMoreCommand
 * then requests the stored next page until pIndex passes pSize, at which point it disables
 * load-more. Each successful page is decrypted, parsed and appended to looMoreList as
 * LookMoreItemViewModel rows, which itemLooMoreBinding renders with item_look_more. type, pIndex
 * and pSize are shared by the initial load, the load-more command and the response handler, so
 * getMoreDataList has to run before load-more.
 */
package com.peltario.ddbz.viewModel;

import android.app.Application;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.google.gson.Gson;
import com.peltario.ddbz.R;
import com.peltario.ddbz.bean.HpImgInfoBean;
import com.peltario.ddbz.data.DataRepository;
import com.peltario.ddbz.utils.BaseParams;
import com.peltario.ddbz.utils.DesUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;

public class LookMoreViewModel extends BaseViewModel<DataRepository> {
    /**
     * Carries the row the user tapped, set by LookMoreItemViewModel's click command.
     */
    public SingleLiveEvent<LookMoreItemViewModel> itemType = new SingleLiveEvent<>();
    public ObservableField<String> title = new ObservableField<>();
    /**
     * Rows are only appended, never cleared, so calling getMoreDataList again adds to the existing
     * rows.
     */
    public final ObservableList<LookMoreItemViewModel> looMoreList = new ObservableArrayList<>();
    // 1 is the binding variable id of the item layout
    public final ItemBinding<LookMoreItemViewModel> itemLooMoreBinding = ItemBinding.of(1, R.layout.item_look_more);
    //封装一个界面发生改变的观察者
    public UIChangeObservable uc = new UIChangeObservable();
    /**
     * Category from 1 to 4, chosen by getMoreDataList and reused by load-more.
     */
    private int type;
    /**
     * Next page to request; advanced by the response handler after each successful page.
     */
    private int pIndex;
    /**
     * Page count from the last successful response; 0 until one arrives.
     */
    private int pSize;

    public LookMoreViewModel(Application application, DataRepository model) {
        super(application, model);
    }

    /**
     * Groups the events the view observes to end or switch off its load-more behaviour.
     */
    public class UIChangeObservable {
        //上拉加载完成
        public SingleLiveEvent finishLoadmore = new SingleLiveEvent<>();
        //上拉或者下拉功能是否开启
        public SingleLiveEvent<Boolean> isEnableLoadmore = new SingleLiveEvent<>();
    }

    //返回
    public BindingCommand back = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });
    /**
     * Maps 1 to hot, 2 to like, 3 to creative and 4 to handpick; any other value sets no title and
     * sends no request.
     */
    public void getMoreDataList(int type){
        this.type = type;
        if (type == 1) {
            title.set("热门推荐");
            getWallpaperLibraryList(1, true, false, false, false);
        } else if (type == 2) {
            title.set("猜你喜欢");
            getWallpaperLibraryList(1,false,true,false,false);
        } else if (type == 3) {
            title.set("创意壁纸");
            getWallpaperLibraryList(1,false,false,true,false);
        } else if (type == 4) {
            title.set("相似推荐");
            getWallpaperLibraryList(1,false,false,false,true);
        }
    }

    public BindingCommand onLoadMoreCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Example: count 30 gives pSize 3; after page 1 pIndex is 2, so pages 2 and 3 load,
            // and at pIndex 4 the else branch disables load-more. Before the first successful
            // response pSize is 0, so load-more is switched off at once.
            if (pIndex <= pSize) {
                if (type == 1) {
                    getWallpaperLibraryList(pIndex, true, false, false, false);
                } else if (type == 2) {
                    getWallpaperLibraryList(pIndex,false,true,false,false);
                } else if (type == 3) {
                    getWallpaperLibraryList(pIndex,false,false,true,false);
                } else if (type == 4) {
                    getWallpaperLibraryList(pIndex,false,false,false,true);
                }

            } else {
                // Turns off further load-more and ends the current round.
                uc.isEnableLoadmore.setValue(false);
                uc.finishLoadmore.call();
            }
        }
    });

    /**
     * Same request as the home lists, but with a fixed page size of 12 and an empty type;
     * IsSimilar is sent as the Handpick key.
     */
    public void getWallpaperLibraryList( int pageIndex,
                                        boolean IsHot, boolean IsLike, boolean IsCreative, boolean IsSimilar){
        pIndex = pageIndex;
        HashMap<String, Object> map = new HashMap<>();
        Map<String, Object> up = BaseParams.getCommonParams(getApplication());
        up.put("Pageindex",pageIndex);
        // This size must match the divisor used for the page count below.
        up.put("Pagesize",12);
        up.put("Type","");
        up.put("Banner",false);
        up.put("Hot",IsHot);
        up.put("Like",IsLike);
        up.put("Creative",IsCreative);
        up.put("Handpick",IsSimilar);
        map.put("request", DesUtils.encrypt3DES(new Gson().toJson(up)));
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),new Gson().toJson(map));

        addSubscribe(model.getWallpaperLibraryList(body)
                .compose(RxUtils.schedulersTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Shows a loading dialog on subscribe; both the success and the error
                        // paths dismiss it.
                        showDialog();
                    }
                })
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse response) throws Exception {
                        KLog.json(response.toString());
                        dismissDialog();
                        if (response.isOk()){
                            String decrypt3DES = DesUtils.decrypt3DES(response.getData());
                            KLog.e(decrypt3DES);
                            pIndex++;
                            int count = response.getCount();
                            // Ceiling division by the page size, e.g. count 25 gives 25 / 12 + 1 =
                            // 3 pages.
                            if (count % 12 == 0) {
                                pSize = count / 12;
                            } else {
                                pSize = count / 12 + 1;
                            }
                            JSONArray jsonArray = new JSONArray(decrypt3DES);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                final HpImgInfoBean item = new Gson().fromJson(jsonArray.getString(i), HpImgInfoBean.class);
                                LookMoreItemViewModel itemViewModel = new LookMoreItemViewModel(LookMoreViewModel.this, item);
                                // Appending to the observable list notifies the bound adapter.
                                looMoreList.add(itemViewModel);
                            }
                            dismissDialog();
                        }
                        // Called after every response, ok or not, so each load-more round is
                        // ended.
                        uc.finishLoadmore.call();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        dismissDialog();
                        // Also ends the round on failure; pIndex keeps the requested page, so the
                        // next load-more retries it.
                        uc.finishLoadmore.call();
                    }
                }));
    }
}
