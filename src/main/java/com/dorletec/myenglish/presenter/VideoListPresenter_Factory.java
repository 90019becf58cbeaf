/*
 * Supplies VideoListPresenter to Dagger. One shared factory INSTANCE comes from create, and get,
 * provideInstance and newVideoListPresenter each call the no-argument constructor to build a new
 * presenter.
 */
package com.dorletec.myenglish.presenter;

import dagger.internal.Factory;

@SuppressWarnings("ALL")
public final class VideoListPresenter_Factory implements Factory<VideoListPresenter> {
    private static final VideoListPresenter_Factory INSTANCE = new VideoListPresenter_Factory();

    @Override
    public VideoListPresenter get() {
        return provideInstance();
    }

    public static VideoListPresenter provideInstance() {
        return new VideoListPresenter();
    }

    public static VideoListPresenter_Factory create() {
        return INSTANCE;
    }

    public static VideoListPresenter newVideoListPresenter() {
        return new VideoListPresenter();
    }
}
