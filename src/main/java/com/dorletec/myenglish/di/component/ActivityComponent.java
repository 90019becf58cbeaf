/*
 * Dagger component scoped to one activity that takes app-wide bindings from AppComponent and the
 * Activity from ActivityModule. It offers one inject method for each activity whose presenter must
 * be filled. An activity not listed here cannot be injected through this component.
 */
package com.dorletec.myenglish.di.component;

import android.app.Activity;

import com.dorletec.myenglish.di.module.ActivityModule;
import com.dorletec.myenglish.di.scope.ActivityScope;
import com.dorletec.myenglish.ui.activitys.CollectionActivity;
import com.dorletec.myenglish.ui.activitys.HistoryActivity;
import com.dorletec.myenglish.ui.activitys.PhotoInfoActivity;
import com.dorletec.myenglish.ui.activitys.PinlunActivity;
import com.dorletec.myenglish.ui.activitys.SearchActivity;
import com.dorletec.myenglish.ui.activitys.SentenceCollectionActivity;
import com.dorletec.myenglish.ui.activitys.VideoInfoActivity;
import com.dorletec.myenglish.ui.activitys.VideoListActivity;
import com.dorletec.myenglish.ui.activitys.WelcomeActivity;
import com.dorletec.myenglish.ui.activitys.WelfareActivity;
import com.dorletec.myenglish.ui.activitys.ZuowenCollectionActivity;

import dagger.Component;

/**
 * ActivityScope ties scoped bindings to this component instance, so each activity's component
 * keeps its own.
 */
@ActivityScope
@Component(dependencies = AppComponent.class ,modules = ActivityModule.class)
public interface ActivityComponent {
    /**
     * Returns the same Activity on every call for one component, since the implementation caches
     * it.
     */
    Activity getActivity();
    /**
     * Adding a new activity needs its own inject overload here, with a matching implementation.
     */
    void inject(PhotoInfoActivity activity);
    void inject(VideoInfoActivity activity);
    void inject(PinlunActivity activity);
    void inject(WelcomeActivity activity);
    void inject(CollectionActivity activity);
    void inject(ZuowenCollectionActivity activity);
    void inject(SentenceCollectionActivity activity);
    void inject(HistoryActivity activity);
    void inject(SearchActivity activity);
    void inject(VideoListActivity activity);
    void inject(WelfareActivity activity);
}
