/*
 * Supplies WelcomePresenter to Dagger. One shared factory INSTANCE comes from create, and get,
 * provideInstance and newWelcomePresenter each build a new presenter with the no-argument
 * constructor.
 */
package com.dorletec.myenglish.presenter;

import dagger.internal.Factory;

@SuppressWarnings("ALL")
public final class WelcomePresenter_Factory implements Factory<WelcomePresenter> {
    private static final WelcomePresenter_Factory INSTANCE = new WelcomePresenter_Factory();

    @Override
    public WelcomePresenter get() {
        return provideInstance();
    }

    public static WelcomePresenter provideInstance() {
        return new WelcomePresenter();
    }

    public static WelcomePresenter_Factory create() {
        return INSTANCE;
    }

    public static WelcomePresenter newWelcomePresenter() {
        return new WelcomePresenter();
    }
}
