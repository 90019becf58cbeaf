/*
 * Retrofit description of the search and list requests served under HOST. HttpModule builds the
 * @VideoUrl Retrofit that implements it, and each call returns an RxJava Observable.
 */
package com.dorletec.myenglish.model.http.api;

import com.dorletec.myenglish.model.bean.VideoMp4;
import com.dorletec.myenglish.model.bean.VideoRes;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * 视频和求助列表接口
 */
public interface VideoApis {

    /**
     * Must keep its trailing slash, because Retrofit rejects a base URL without one and resolves
     * the relative paths below against it.
     */
    String HOST = "http://203.0.113.10:81/youku/garbage/";

    /**
     * 按关键字搜索
     */
    @GET("search.php")
    Observable<VideoRes> getVideoListByKeyWord(@Query("keyword") String keyword, @Query("page") String page);

    /**
     * 用户上传求助的物品列表
     */
    @GET("getgarbagelist.php")
    Observable<List<VideoMp4>> getVideoMp4List(@Query("start") String start, @Query("end") String end,
                                               @Query("time") String time, @Query("sign") String sign,
                                               @Query("imei") String imei);
}
