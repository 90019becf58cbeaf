/*
 * Injects a VideoInfoPresenter into PhotoInfoActivity through Dagger's MembersInjector interface.
 * create or the constructor stores the provider. Each injectMembers call asks that provider for a
 * presenter and passes it to the base activity's injector to set on the instance.
 */
package com.dorletec.myenglish.ui.activitys;

import com.dorletec.myenglish.base.BaseMvpActivity_MembersInjector;
import com.dorletec.myenglish.presenter.VideoInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotoInfoActivity_MembersInjector implements MembersInjector<PhotoInfoActivity> {
  public PhotoInfoActivity_MembersInjector(
      Provider<VideoInfoPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  private final Provider<VideoInfoPresenter> mPresenterProvider;

  public static MembersInjector<PhotoInfoActivity> create(
      Provider<VideoInfoPresenter> mPresenterProvider) {
    return new PhotoInfoActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PhotoInfoActivity instance) {
    // get() is called on every injection; whether it yields a new or shared presenter depends on
    // the provider's binding.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
