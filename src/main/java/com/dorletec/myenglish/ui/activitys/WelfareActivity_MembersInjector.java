/*
 * Gives a WelfareActivity its presenter: create wraps a Provider, and each injectMembers call asks
 * it for a WelfarePresenter and passes it to the base activity's presenter injection.
 */
package com.dorletec.myenglish.ui.activitys;

import com.dorletec.myenglish.base.BaseMvpActivity_MembersInjector;
import com.dorletec.myenglish.presenter.WelfarePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The provider is stored, not called, so the presenter is produced at injection time, not when the
 * injector is built.
 */
public final class WelfareActivity_MembersInjector implements MembersInjector<WelfareActivity> {
  private final Provider<WelfarePresenter> mPresenterProvider;

  public WelfareActivity_MembersInjector(Provider<WelfarePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WelfareActivity> create(
      Provider<WelfarePresenter> mPresenterProvider) {
    return new WelfareActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WelfareActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
