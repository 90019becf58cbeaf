/*
 * Supplies PinlunActivity's presenter. It holds a Provider of VideoInfoPresenter, and each
 * injectMembers call takes one instance from it and sets it on the activity through
 * BaseMvpActivity_MembersInjector. PinlunActivity.initInject starts this through its activity
 * component.
 */
package com.dorletec.myenglish.ui.activitys;

import com.dorletec.myenglish.base.BaseMvpActivity_MembersInjector;
import com.dorletec.myenglish.presenter.VideoInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PinlunActivity_MembersInjector implements MembersInjector<PinlunActivity> {
  private final Provider<VideoInfoPresenter> mPresenterProvider;

  public PinlunActivity_MembersInjector(Provider<VideoInfoPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PinlunActivity> create(
      Provider<VideoInfoPresenter> mPresenterProvider) {
    return new PinlunActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PinlunActivity instance) {
    // get() is called once per injection; whether instances are shared depends on the provider's
    // scope.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
