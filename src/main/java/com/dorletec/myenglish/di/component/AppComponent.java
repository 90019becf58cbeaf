/*
 * Application-wide singleton component built from AppModule and HttpModule. It exposes the App,
 * the DataManager and the HTTP and Realm helpers, which dependent components can use.
 */
package com.dorletec.myenglish.di.component;

import com.dorletec.myenglish.app.App;
import com.dorletec.myenglish.di.module.AppModule;
import com.dorletec.myenglish.di.module.HttpModule;
import com.dorletec.myenglish.model.DataManager;
import com.dorletec.myenglish.model.db.RealmHelper;
import com.dorletec.myenglish.model.http.RetrofitHelper1;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class, HttpModule.class })
public interface AppComponent {
    /**
     * 提供App的Context
     *
     */
    App getContext();

    // Returns the same DataManager instance on every call within one component.
    DataManager getDataManager();

    /**
     * 提供http的帮助类，此方法子Component依赖时使用
     *
     */
    RetrofitHelper1 retrofitHelper();

    /**
     * 提供数据库帮助类，此方法子Component依赖时使用
     *
     */
    RealmHelper realmHelper();
}
