/*
 * Fills the mPresenter field of a BaseMvpActivity, either from the stored Provider through
 * injectMembers or directly through the static injectMPresenter, which other injectors reuse.
 */
package com.dorletec.myenglish.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMvpActivity_MembersInjector<T extends BasePresenter>
    implements MembersInjector<BaseMvpActivity<T>> {
  private final Provider<T> mPresenterProvider;

  public BaseMvpActivity_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends BasePresenter> MembersInjector<BaseMvpActivity<T>> create(Provider<T> mPresenterProvider) {
    return new BaseMvpActivity_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseMvpActivity<T> instance) {
    // Calls get on the provider for each injection, so whether the activity gets a fresh presenter
    // depends on that provider.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <T extends BasePresenter> void injectMPresenter(BaseMvpActivity<T> instance, T mPresenter) {
    // Assigns the field directly, so it must stay visible from this package.
    instance.mPresenter = mPresenter;
  }
}
