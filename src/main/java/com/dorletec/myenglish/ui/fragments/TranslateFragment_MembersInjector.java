/*
 * Injects a WelfarePresenter into a TranslateFragment for Dagger. Each injectMembers call takes a
 * presenter from the provider passed at construction and stores it through the base fragment's
 * presenter injector.
 */
package com.dorletec.myenglish.ui.fragments;

import com.dorletec.myenglish.base.BaseMvpFragment_MembersInjector;
import com.dorletec.myenglish.presenter.WelfarePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TranslateFragment_MembersInjector
    implements MembersInjector<TranslateFragment> {
  private final Provider<WelfarePresenter> mPresenterProvider;

  public TranslateFragment_MembersInjector(Provider<WelfarePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TranslateFragment> create(
      Provider<WelfarePresenter> mPresenterProvider) {
    return new TranslateFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TranslateFragment instance) {
    // get() is called on every injection, so the provider's scope decides whether a presenter is
    // reused.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
