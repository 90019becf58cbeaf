/*
 * HttpHelper implementation that Dagger builds through the @Inject constructor from the singleton
 * VideoApis and GankApis services. It only hands those two services back through getters.
 */
package com.dorletec.myenglish.model.http;

import com.dorletec.myenglish.model.http.api.GankApis;
import com.dorletec.myenglish.model.http.api.VideoApis;

import javax.inject.Inject;

public class RetrofitHelper1 implements HttpHelper {

    private VideoApis mVideoService;
    private GankApis mGankService;

    /**
     * AppModule binds HttpHelper to this class, so this constructor is how the network services
     * reach DataManager.
     */
    @Inject
    public RetrofitHelper1(VideoApis videoApiService, GankApis gankApiService) {
        this.mVideoService = videoApiService;
        this.mGankService = gankApiService;
    }

    public VideoApis getVideoApis() {
        return mVideoService;
    }

    public GankApis getGankApis() {
        return mGankService;
    }
}
