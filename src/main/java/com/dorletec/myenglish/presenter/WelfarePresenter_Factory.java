/*
 * Supplies WelfarePresenter to Dagger. One shared factory INSTANCE comes from create, and get,
 * provideInstance and newWelfarePresenter each build a new presenter with the no-argument
 * constructor.
 */
package com.dorletec.myenglish.presenter;

import dagger.internal.Factory;

@SuppressWarnings("ALL")
public final class WelfarePresenter_Factory implements Factory<WelfarePresenter> {
    private static final WelfarePresenter_Factory INSTANCE = new WelfarePresenter_Factory();

    @Override
    public WelfarePresenter get() {
        return provideInstance();
    }

    public static WelfarePresenter provideInstance() {
        return new WelfarePresenter();
    }

    public static WelfarePresenter_Factory create() {
        return INSTANCE;
    }

    public static WelfarePresenter newWelfarePresenter() {
        return new WelfarePresenter();
    }
}
