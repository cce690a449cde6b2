/*
 * Fetches one page of wallpaper records from the repository and publishes the page and the paging
 * state through three single-shot live events. Common parameters plus paging and filter flags are
 * serialized to JSON, 3DES-encrypted and sent as the "request" field of a JSON body. On success
 * the response data is decrypted, parsed as a JSON array and converted element by element with
 * Gson. pIndex is set to the requested page before the call and incremented on success, so
 * mCurIndex carries the next page to ask for, while mTotalSize carries the page count derived from
 * the response count.
 */
package com.peltario.ddbz.viewModel;

import android.app.Application;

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
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.RxUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;

public class HotRecommendViewModel extends BaseViewModel<DataRepository> {
    /**
     * Receives each successfully loaded page as a fresh list, not an accumulated one, so an
     * observer that wants all rows must append them itself.
     */
    public SingleLiveEvent<List<HpImgInfoBean>> mDataList = new SingleLiveEvent<>();
    /**
     * Next page number to request, published after each successful load.
     */
    public SingleLiveEvent<Integer> mCurIndex = new SingleLiveEvent<>();
    /**
     * Total number of pages, the ceiling of the response count divided by the page size.
     */
    public SingleLiveEvent<Integer> mTotalSize = new SingleLiveEvent<>();
    private int pIndex;
    private int pSize;
    public HotRecommendViewModel(Application application, DataRepository model) {
        super(application, model);
    }
    public void getWallpaperLibraryList( int pageIndex){
        // Default list: 20 rows per page, empty type, only the hot flag set.
        getWallpaperLibraryList(pageIndex, 20, "", true, false, false, false);
    }

    /**
     * Loads one page of the rows of a category (type) or flag; the home tabs and the detail screen
     * differ only in these arguments.
     */
    protected void getWallpaperLibraryList(int pageIndex, int pageSize, String type,
                                           boolean hot, boolean like, boolean creative, boolean handpick){
        // Stored before the request so the success handler can advance from the requested page; on
        // failure or a not-ok response it stays at the requested page.
        pIndex = pageIndex;
        HashMap<String, Object> map = new HashMap<>();
        Map<String, Object> up = BaseParams.getCommonParams(getApplication());
        up.put("Pageindex",pageIndex);
        up.put("Pagesize",pageSize);
        up.put("Type",type);
        up.put("Banner",false);
        up.put("Hot",hot);
        up.put("Like",like);
        up.put("Creative",creative);
        up.put("Handpick",handpick);
        // The whole parameter map is encrypted as one JSON string, so the body sent is an object
        // whose only key is "request".
        map.put("request", DesUtils.encrypt3DES(new Gson().toJson(up)));
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),new Gson().toJson(map));

        addSubscribe(model.getWallpaperLibraryList(body)
                .compose(RxUtils.schedulersTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    // Nothing happens on subscribe, so no dialog is shown here even though the
                    // handlers below dismiss one.
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse response) throws Exception {
                        KLog.json(response.toString());
                        dismissDialog();
                        // A not-ok response publishes nothing and leaves the paging state
                        // untouched.
                        if (response.isOk()){
                            String decrypt3DES = DesUtils.decrypt3DES(response.getData());
                            KLog.e(decrypt3DES);
                            pIndex++;
                            int count = response.getCount();
                            // Ceiling division, e.g. count 45 with pageSize 20 gives 45 % 20 = 5,
                            // so 45 / 20 + 1 = 3 pages; count 40 gives exactly 2; count 0 gives 0.
                            if (count % pageSize == 0) {
                                pSize = count / pageSize;
                            } else {
                                pSize = count / pageSize + 1;
                            }
                            // Requesting page 1 publishes 2 here, the page to load next.
                            mCurIndex.setValue(pIndex);
                            mTotalSize.setValue(pSize);
                            // A parse exception thrown in this consumer is routed by RxJava to the
                            // error consumer below, after the paging values have already been
                            // published.
                            JSONArray jsonArray = new JSONArray(decrypt3DES);
                            List<HpImgInfoBean> dataList = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each element is read back as a JSON string and then mapped to
                                // the bean.
                                HpImgInfoBean hpImgInfoBean = new Gson().fromJson(jsonArray.getString(i), HpImgInfoBean.class);
                                dataList.add(hpImgInfoBean);
                            }
                            mDataList.setValue(dataList);
                            dismissDialog();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are only logged; no event is published, so observers see no
                        // change.
                        throwable.printStackTrace();
                        dismissDialog();
                    }
                }));
    }
}
