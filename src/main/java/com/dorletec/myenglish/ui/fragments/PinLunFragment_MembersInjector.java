/*
 * Injects a CommentPresenter into a PinLunFragment for Dagger. The provider given at construction
 * is asked for a presenter on each injectMembers call, and that presenter is stored through the
 * base fragment's presenter injector.
 */
package com.dorletec.myenglish.ui.fragments;

import com.dorletec.myenglish.base.BaseMvpFragment_MembersInjector;
import com.dorletec.myenglish.presenter.CommentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PinLunFragment_MembersInjector implements MembersInjector<PinLunFragment> {
  private final Provider<CommentPresenter> mPresenterProvider;

  public PinLunFragment_MembersInjector(Provider<CommentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PinLunFragment> create(
      Provider<CommentPresenter> mPresenterProvider) {
    return new PinLunFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PinLunFragment instance) {
    // A new get() runs on every injection, so the provider's scope decides whether separate
    // fragments share one presenter.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
