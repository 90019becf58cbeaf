/*
 * Supplies ZuowenCollectionPresenter to Dagger. The constructor takes no arguments, so one shared
 * factory INSTANCE is returned by create, while get, provideInstance and
 * newZuowenCollectionPresenter each build a new presenter.
 */
package com.dorletec.myenglish.presenter;

import dagger.internal.Factory;

@SuppressWarnings("ALL")
public final class ZuowenCollectionPresenter_Factory
        implements Factory<ZuowenCollectionPresenter> {
    private static final ZuowenCollectionPresenter_Factory INSTANCE =
            new ZuowenCollectionPresenter_Factory();

    @Override
    public ZuowenCollectionPresenter get() {
        return provideInstance();
    }

    public static ZuowenCollectionPresenter provideInstance() {
        return new ZuowenCollectionPresenter();
    }

    public static ZuowenCollectionPresenter_Factory create() {
        return INSTANCE;
    }

    public static ZuowenCollectionPresenter newZuowenCollectionPresenter() {
        return new ZuowenCollectionPresenter();
    }
}
