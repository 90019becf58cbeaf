/*
 * Supplies VideoInfoPresenter to Dagger through one shared factory instance; get, provideInstance
 * and newVideoInfoPresenter each build a new presenter, since the constructor needs no arguments.
 */
package com.dorletec.myenglish.presenter;

import dagger.internal.Factory;

@SuppressWarnings("ALL")
public final class VideoInfoPresenter_Factory implements Factory<VideoInfoPresenter> {
    private static final VideoInfoPresenter_Factory INSTANCE = new VideoInfoPresenter_Factory();

    @Override
    public VideoInfoPresenter get() {
        return provideInstance();
    }

    public static VideoInfoPresenter provideInstance() {
        return new VideoInfoPresenter();
    }

    public static VideoInfoPresenter_Factory create() {
        return INSTANCE;
    }

    public static VideoInfoPresenter newVideoInfoPresenter() {
        return new VideoInfoPresenter();
    }
}
