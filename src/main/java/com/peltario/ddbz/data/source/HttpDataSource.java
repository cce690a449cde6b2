/*
 * Declares the server calls the app makes, each taking a prepared request body and returning an
 * RxJava Observable of the shared BaseResponse wrapper, so reading the payload is left to the
 * caller. HttpDataSourceImpl forwards every method to the DemoApiService Retrofit service, and
 * DataRepository exposes the same set to the rest of the app.
 */
package com.peltario.ddbz.data.source;

import io.reactivex.Observable;

import me.goldze.mvvmhabit.http.BaseResponse;

import okhttp3.RequestBody;

public interface HttpDataSource {
    // 获取配置信息
    Observable<BaseResponse> getAppConfig(RequestBody body);

    // 用户信息添加
    Observable<BaseResponse> userAdd(RequestBody body);

    // 事件上传
    Observable<BaseResponse> eventAdd(RequestBody body);

    // 广告配置信息
    Observable<BaseResponse> getAdvertList(RequestBody body);

    //广告场景
    Observable<BaseResponse> getAdvertSceneList(RequestBody body);

    //壁纸库获取接口
    Observable<BaseResponse> getWallpaperLibraryList(RequestBody body);

    // 归因上传接口
    Observable<BaseResponse> marketAttribution(RequestBody body);


    // 成语配置信息
    Observable<BaseResponse> getIdiomConfig(RequestBody body);

    // 成语任务列表
    Observable<BaseResponse> getIdiomTaskList(RequestBody body);

    // 增加金币
    Observable<BaseResponse> addIdiomCoin(RequestBody body);


    // 获取用户信息
    Observable<BaseResponse> getUser(RequestBody body);

}
