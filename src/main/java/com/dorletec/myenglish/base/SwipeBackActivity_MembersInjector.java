/*
 * Injects a presenter into a SwipeBackActivity by reusing the base activity injector's static
 * field setter instead of writing its own.
 */
package com.dorletec.myenglish.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SwipeBackActivity_MembersInjector<P extends RxPresenter>
    implements MembersInjector<SwipeBackActivity<P>> {
  private final Provider<P> mPresenterProvider;

  public SwipeBackActivity_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends RxPresenter> MembersInjector<SwipeBackActivity<P>> create(Provider<P> mPresenterProvider) {
    return new SwipeBackActivity_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(SwipeBackActivity<P> instance) {
    // This call compiles only because SwipeBackActivity is accepted where a BaseMvpActivity is
    // expected, so it must stay a subclass of it.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
