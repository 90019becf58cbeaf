/*
 * Injects the activity's presenter. create wraps a Provider, and injectMembers asks that provider
 * for a presenter on each call and passes it to the base MVP activity's injector, which sets
 * mPresenter.
 */
package com.dorletec.myenglish.ui.activitys;

import com.dorletec.myenglish.base.BaseMvpActivity_MembersInjector;
import com.dorletec.myenglish.presenter.VideoInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoInfoActivity_MembersInjector implements MembersInjector<VideoInfoActivity> {
  private final Provider<VideoInfoPresenter> mPresenterProvider;

  public VideoInfoActivity_MembersInjector(Provider<VideoInfoPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<VideoInfoActivity> create(
      Provider<VideoInfoPresenter> mPresenterProvider) {
    return new VideoInfoActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(VideoInfoActivity instance) {
    // The activity's own initInject is what triggers this call, before initView reads mPresenter.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }

}
