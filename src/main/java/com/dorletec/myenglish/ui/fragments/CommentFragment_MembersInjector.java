/*
 * Dagger members injector for CommentFragment: create wraps a Provider of CommentPresenter, and
 * each injectMembers call takes a presenter from that provider and passes it to
 * BaseMvpFragment_MembersInjector.injectMPresenter.
 */
package com.dorletec.myenglish.ui.fragments;

import com.dorletec.myenglish.base.BaseMvpFragment_MembersInjector;
import com.dorletec.myenglish.presenter.CommentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentFragment_MembersInjector implements MembersInjector<CommentFragment> {
  private final Provider<CommentPresenter> mPresenterProvider;

  public CommentFragment_MembersInjector(Provider<CommentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CommentFragment> create(
      Provider<CommentPresenter> mPresenterProvider) {
    return new CommentFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CommentFragment instance) {
    // get() is called once per injection, so whether fragments share a presenter depends on the
    // provider's scope.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
