/*
 * Supplies ZuoyeFragment's presenter at injection time by taking one from the provider and handing
 * it to the base fragment's injector, which sets mPresenter.
 */
package com.dorletec.myenglish.ui.fragments;

import com.dorletec.myenglish.base.BaseMvpFragment_MembersInjector;
import com.dorletec.myenglish.presenter.ZuoyePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZuoyeFragment_MembersInjector implements MembersInjector<ZuoyeFragment> {
  private final Provider<ZuoyePresenter> mPresenterProvider;

  public ZuoyeFragment_MembersInjector(Provider<ZuoyePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Factory that wraps the given provider in a new injector.
   */
  public static MembersInjector<ZuoyeFragment> create(Provider<ZuoyePresenter> mPresenterProvider) {
    return new ZuoyeFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ZuoyeFragment instance) {
    // Calls get() on the provider once for every injection.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
