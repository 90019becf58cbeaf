/*
 * Static shortcut to the API services held by the app component's RetrofitHelper1, for code that
 * is not itself injected.
 */
package com.dorletec.myenglish.model.net;

import com.dorletec.myenglish.app.App;
import com.dorletec.myenglish.model.http.api.GankApis;
import com.dorletec.myenglish.model.http.api.VideoApis;

/**
 * 静态取得AppComponent中的接口服务
 */
public class RetrofitHelper {

    /**
     * Looks the component up through App.getAppComponent on every call, so the component must
     * already exist when this is called.
     */
    public static VideoApis getVideoApi() {
        return App.getAppComponent().retrofitHelper().getVideoApis();
    }

    public static GankApis getGankApis() {
        return App.getAppComponent().retrofitHelper().getGankApis();
    }
}
