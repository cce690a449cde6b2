/*
 * Adapts the Retrofit service DemoApiService to HttpDataSource by passing each request body
 * straight to the matching service method and returning its Observable, on which Retrofit issues
 * the POST when subscribed. It is a lazily built singleton holding one service reference. Nothing
 * here adds headers, retries or threading.
 */
package com.peltario.ddbz.data.source.http;

import com.peltario.ddbz.data.source.HttpDataSource;
import com.peltario.ddbz.data.source.http.service.DemoApiService;

import io.reactivex.Observable;

import me.goldze.mvvmhabit.http.BaseResponse;

import okhttp3.RequestBody;

public class HttpDataSourceImpl implements HttpDataSource {

    /**
     * volatile so the first unsynchronized check in getInstance cannot see an instance before its
     * constructor has finished.
     */
    private volatile static HttpDataSourceImpl INSTANCE = null;

    private DemoApiService apiService;


    /**
     * Only the service passed on the first call, or the first call after destroyInstance, is used;
     * later arguments are ignored while an instance exists.
     */
    public static HttpDataSourceImpl getInstance(DemoApiService apiService) {
        if (INSTANCE == null) {
            synchronized (HttpDataSourceImpl.class) {
                if (INSTANCE == null) {
                    INSTANCE = new HttpDataSourceImpl(apiService);
                }
            }
        }
        return INSTANCE;
    }


    // 销毁单例
    public static void destroyInstance() {
        // Clearing this lets the next getInstance call wrap a different service; any object
        // already holding the old instance keeps using it.
        INSTANCE = null;
    }


    private HttpDataSourceImpl(DemoApiService apiService) {
        this.apiService = apiService;

    }


    @Override
    public Observable<BaseResponse> getAppConfig(RequestBody body) {
        return apiService.getAppConfig(body);
    }

    @Override
    public Observable<BaseResponse> userAdd(RequestBody body) {
        return apiService.userAdd(body);
    }

    @Override
    public Observable<BaseResponse> eventAdd(RequestBody body) {
        return apiService.eventAdd(body);
    }

    @Override
    public Observable<BaseResponse> getAdvertList(RequestBody body) {
        return apiService.getAdvertList(body);
    }

    @Override
    public Observable<BaseResponse> marketAttribution(RequestBody body) {
        return apiService.marketAttribution(body);
    }

    @Override
    public Observable<BaseResponse> getIdiomConfig(RequestBody body) {
        return apiService.getIdiomConfig(body);
    }

    @Override
    public Observable<BaseResponse> getIdiomTaskList(RequestBody body) {
        return apiService.getIdiomTaskList(body);
    }

    @Override
    public Observable<BaseResponse> addIdiomCoin(RequestBody body) {
        return apiService.addIdiomCoin(body);
    }

    @Override
    public Observable<BaseResponse> getUser(RequestBody body) {
        return apiService.getUser(body);
    }



    @Override
    public Observable<BaseResponse> getAdvertSceneList(RequestBody body) {
        return apiService.getAdvertSceneList(body);
    }

    @Override
    public Observable<BaseResponse> getWallpaperLibraryList(RequestBody body) {
        return apiService.getWallpaperLibraryList(body);
    }
}
