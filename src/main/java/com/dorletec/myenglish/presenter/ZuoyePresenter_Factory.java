/*
 * Supplies ZuoyePresenter to Dagger. One shared factory INSTANCE is returned by create, and get,
 * provideInstance and newZuoyePresenter each call the no-argument constructor to build a new
 * presenter.
 */
package com.dorletec.myenglish.presenter;

import dagger.internal.Factory;

@SuppressWarnings("ALL")
public final class ZuoyePresenter_Factory implements Factory<ZuoyePresenter> {
    private static final ZuoyePresenter_Factory INSTANCE = new ZuoyePresenter_Factory();

    @Override
    public ZuoyePresenter get() {
        return provideInstance();
    }

    public static ZuoyePresenter provideInstance() {
        return new ZuoyePresenter();
    }

    public static ZuoyePresenter_Factory create() {
        return INSTANCE;
    }

    public static ZuoyePresenter newZuoyePresenter() {
        return new ZuoyePresenter();
    }
}
