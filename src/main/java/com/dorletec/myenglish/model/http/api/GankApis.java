/*
 * Retrofit description of the image list request. Each call returns an RxJava Observable produced
 * by HttpModule's call adapter against HOST.
 */
package com.dorletec.myenglish.model.http.api;

import com.dorletec.myenglish.model.bean.GankItemBean;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * 图片接口
 */
public interface GankApis {

    String HOST = "http://203.0.113.10:81/youku/myenglish/";

    /**
     * 图片列表,取第start到end-1张
     */
    @GET("getpiclist.php")
    Observable<List<GankItemBean>> getGirlList(@Query("start") int start, @Query("end") int end,
                                               @Query("time") String time, @Query("sign") String sign,
                                               @Query("imei") String imei);
}
