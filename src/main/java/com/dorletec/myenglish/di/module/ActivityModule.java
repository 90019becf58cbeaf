/*
 * Dagger module that hands the Activity it was built with to the activity-scoped graph, so every
 * request within one component receives that same Activity.
 */
package com.dorletec.myenglish.di.module;

import android.app.Activity;

import com.dorletec.myenglish.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {
    private Activity mActivity;

    public ActivityModule(Activity activity) {
        this.mActivity = activity;
    }

    @Provides
    @ActivityScope
    public Activity provideActivity() {
        return mActivity;
    }
}
