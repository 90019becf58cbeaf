/*
 * Dagger module for application-wide singletons. It exposes the App and binds the HttpHelper and
 * DBHelper interfaces to RetrofitHelper1 and RealmHelper, whose instances Dagger builds and passes
 * in. It then builds one DataManager from those two, so DataManager only ever sees the interfaces.
 */
package com.dorletec.myenglish.di.module;

import com.dorletec.myenglish.app.App;
import com.dorletec.myenglish.model.DataManager;
import com.dorletec.myenglish.model.db.DBHelper;
import com.dorletec.myenglish.model.db.RealmHelper;
import com.dorletec.myenglish.model.http.HttpHelper;
import com.dorletec.myenglish.model.http.RetrofitHelper1;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {
    private final App application;

    public AppModule(App application) {
        this.application = application;
    }

    @Provides
    @Singleton
    App provideApplicationContext() {
        return application;
    }

    @Provides
    @Singleton
    HttpHelper provideHttpHelper(RetrofitHelper1 retrofitHelper) {
        return retrofitHelper;
    }

    @Provides
    @Singleton
    DBHelper provideDBHelper(RealmHelper realmHelper) {
        return realmHelper;
    }

    @Provides
    @Singleton
    DataManager provideDataManager(HttpHelper httpHelper, DBHelper DBHelper) {
        return new DataManager(httpHelper, DBHelper);
    }
}
