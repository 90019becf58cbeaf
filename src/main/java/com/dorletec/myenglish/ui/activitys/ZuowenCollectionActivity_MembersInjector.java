/*
 * Supplies ZuowenCollectionActivity with its presenter for Dagger. The provider is held from
 * construction or create, and each injectMembers call asks it for a ZuowenCollectionPresenter.
 * That presenter is handed to the base activity injector's injectMPresenter, which is where
 * mPresenter gets its value before the activity calls getData on it.
 */
package com.dorletec.myenglish.ui.activitys;

import com.dorletec.myenglish.base.BaseMvpActivity_MembersInjector;
import com.dorletec.myenglish.presenter.ZuowenCollectionPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZuowenCollectionActivity_MembersInjector implements MembersInjector<ZuowenCollectionActivity> {
  private final Provider<ZuowenCollectionPresenter> mPresenterProvider;

  public ZuowenCollectionActivity_MembersInjector(
      Provider<ZuowenCollectionPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ZuowenCollectionActivity> create(
      Provider<ZuowenCollectionPresenter> mPresenterProvider) {
    return new ZuowenCollectionActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ZuowenCollectionActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
