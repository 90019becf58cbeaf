/*
 * Fills the mPresenter field of a BaseMvpFragment, either from the stored Provider through
 * injectMembers or directly through the static injectMPresenter.
 */
package com.dorletec.myenglish.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMvpFragment_MembersInjector<T extends BasePresenter>
    implements MembersInjector<BaseMvpFragment<T>> {
  private final Provider<T> mPresenterProvider;

  public BaseMvpFragment_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends BasePresenter> MembersInjector<BaseMvpFragment<T>> create(Provider<T> mPresenterProvider) {
    return new BaseMvpFragment_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseMvpFragment<T> instance) {
    // Calls get on the provider for each injection, so whether the fragment gets a fresh presenter
    // depends on that provider.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <T extends BasePresenter> void injectMPresenter(BaseMvpFragment<T> instance, T mPresenter) {
    // Assigns the field directly, so it must stay visible from this package.
    instance.mPresenter = mPresenter;
  }
}
