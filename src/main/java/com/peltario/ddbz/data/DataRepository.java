/*
 * Combines a network source and a local source behind one object that implements both interfaces,
 * so callers reach server requests and stored credentials through a single singleton. Each network
 * method hands its request body to the held HttpDataSource and returns that source's Observable
 * untouched. The four credential methods pass straight to the held LocalDataSource. No caching,
 * merging or threading happens here, so any scheduling belongs to the subscriber. Both sources are
 * fixed when the singleton is first built.
 */
package com.peltario.ddbz.data;

import com.peltario.ddbz.data.source.HttpDataSource;
import com.peltario.ddbz.data.source.LocalDataSource;

import io.reactivex.Observable;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.http.BaseResponse;

import okhttp3.RequestBody;

/**
 * 数据仓库，统一代理网络数据源与本地数据源
 */
public class DataRepository extends BaseModel implements HttpDataSource, LocalDataSource {

    /**
     * volatile so the unsynchronized first check in getInstance only sees a reference after
     * construction has finished.
     */
    private volatile static DataRepository INSTANCE = null;
    private final HttpDataSource mHttpDataSource;
    private final LocalDataSource mLocalDataSource;

    private DataRepository(HttpDataSource httpDataSource,
                           LocalDataSource localDataSource) {
        this.mHttpDataSource = httpDataSource;
        this.mLocalDataSource = localDataSource;

    }


    /**
     * Double-checked creation: the first call builds the instance from its two arguments, and
     * every later call returns that instance and ignores the arguments it is given, until
     * destroyInstance clears it.
     */
    public static DataRepository getInstance(HttpDataSource httpDataSource,
                                             LocalDataSource localDataSource) {

        if (INSTANCE == null) {
            synchronized (DataRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DataRepository(httpDataSource, localDataSource);
                }
            }
        }
        return INSTANCE;
    }

    // 销毁单例
    public static void destroyInstance() {
        // After this, the next getInstance call builds a new repository with whatever sources it
        // receives; references already handed out keep using the old sources.
        INSTANCE = null;
    }

    @Override
    public Observable<BaseResponse> getAppConfig(RequestBody body) {
        return mHttpDataSource.getAppConfig(body);
    }

    @Override
    public Observable<BaseResponse> userAdd(RequestBody body) {
        return mHttpDataSource.userAdd(body);
    }

    @Override
    public Observable<BaseResponse> eventAdd(RequestBody body) {
        return mHttpDataSource.eventAdd(body);
    }

    @Override
    public Observable<BaseResponse> getAdvertList(RequestBody body) {
        return mHttpDataSource.getAdvertList(body);
    }

    @Override
    public Observable<BaseResponse> marketAttribution(RequestBody body) {
        return mHttpDataSource.marketAttribution(body);
    }

    @Override
    public Observable<BaseResponse> getIdiomConfig(RequestBody body) {
        return mHttpDataSource.getIdiomConfig(body);
    }


    @Override
    public Observable<BaseResponse> getIdiomTaskList(RequestBody body) {
        return mHttpDataSource.getIdiomTaskList(body);
    }

    @Override
    public Observable<BaseResponse> addIdiomCoin(RequestBody body) {
        return mHttpDataSource.addIdiomCoin(body);
    }

    @Override
    public Observable<BaseResponse> getUser(RequestBody body) {
        return mHttpDataSource.getUser(body);
    }

    @Override
    public Observable<BaseResponse> getAdvertSceneList(RequestBody body) {
        return mHttpDataSource.getAdvertSceneList(body);
    }

    @Override
    public Observable<BaseResponse> getWallpaperLibraryList(RequestBody body) {
        return mHttpDataSource.getWallpaperLibraryList(body);
    }


    @Override
    public void saveUserName(String userName) {
        mLocalDataSource.saveUserName(userName);
    }

    @Override
    public void savePassword(String password) {
        mLocalDataSource.savePassword(password);
    }

    @Override
    public String getUserName() {
        return mLocalDataSource.getUserName();
    }

    @Override
    public String getPassword() {
        return mLocalDataSource.getPassword();
    }
}
