package com.peltario.ddbz.data.source.http.service;

import io.reactivex.Observable;

import me.goldze.mvvmhabit.http.BaseResponse;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * des:服务器接口
 */
public interface DemoApiService {

    /**
     * 获取配置
     * @param body
     * @return
     */
    @Headers({"Accept:application/json"})
    @POST("config/get")
    Observable<BaseResponse> getAppConfig(@Body RequestBody body);


    /**
     * 用户信息添加
     * @param body
     * @return
     */
    @Headers({"Accept:application/json"})
    @POST("user/add")
    Observable<BaseResponse> userAdd(@Body RequestBody body);


    /**
     * 事件信息添加
     * @param body
     * @return
     */
    @Headers({"Accept:application/json"})
    @POST("event/add")
    Observable<BaseResponse> eventAdd(@Body RequestBody body);


    /**
     * 广告列表
     * @param body
     * @return
     */
    @Headers({"Accept:application/json"})
    @POST("advert/position/list")
    Observable<BaseResponse> getAdvertList(@Body RequestBody body);


    /**
     * 归因上传
     * @param body
     * @return
     */
    @Headers({"Accept:application/json"})
    @POST("market/attribution/get")
    Observable<BaseResponse> marketAttribution(@Body RequestBody body);


    /**
     * 成语配置信息
     * @param body
     * @return
     */
    @Headers({"Accept:application/json"})
    @POST("idiom/config/get")
    Observable<BaseResponse> getIdiomConfig(@Body RequestBody body);


    /**
     * 成语任务列表
     * @param body
     * @return
     */
    @Headers({"Accept:application/json"})
    @POST("idiom/task/list")
    Observable<BaseResponse> getIdiomTaskList(@Body RequestBody body);


    /**
     * 增加金币
     * @param body
     * @return
     */
    @Headers("Accept:application/json")
    @POST("idiom/goldcoin/add")
    Observable<BaseResponse> addIdiomCoin(@Body RequestBody body);

    /**
     * 获取用户信息
     * @param body
     * @return
     */
    @Headers("Accept:application/json")
    @POST("user/get")
    Observable<BaseResponse> getUser(@Body RequestBody body);


    /**
     * 广告场景列表获取
     * @param body
     * @return
     */
    @Headers({"Accept:application/json"})
    @POST("/advert/scene/list")
    Observable<BaseResponse> getAdvertSceneList(@Body RequestBody body);


    /**
     * 获取壁纸库
     * @param body
     * @return
     */
    @Headers({"Accept:application/json"})
    @POST("/wallpaper/library/list")
    Observable<BaseResponse> getWallpaperLibraryList(@Body RequestBody body);
}
