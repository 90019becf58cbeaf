/*
 * Application that keeps itself in a static field, initialises Realm at start-up, and builds the
 * app-wide Dagger component lazily on first request.
 */
package com.dorletec.myenglish.app;

import android.app.Application;

import com.dorletec.myenglish.di.component.AppComponent;
import com.dorletec.myenglish.di.component.DaggerAppComponent;
import com.dorletec.myenglish.di.module.AppModule;
import com.dorletec.myenglish.di.module.HttpModule;

import io.realm.Realm;

public class App extends Application {

    private static App instance;
    private static AppComponent appComponent;

    public static synchronized App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appComponent = null;//组件随每个Application实例重新创建
        //初始化数据库
        Realm.init(this);
    }

    public static AppComponent getAppComponent() {
        // Built on the first call with an AppModule around the Application instance, so it must
        // not be requested before onCreate has set instance.
        if (appComponent == null) {
            appComponent = DaggerAppComponent.builder()
                    .appModule(new AppModule(instance))
                    .httpModule(new HttpModule())
                    .build();
        }
        return appComponent;
    }
}
