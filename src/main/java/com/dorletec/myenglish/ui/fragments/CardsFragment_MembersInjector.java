/*
 * Dagger injector that fills CardsFragment's presenter with a ClassificationPresenter through the
 * base-fragment injection method.
 */
package com.dorletec.myenglish.ui.fragments;

import com.dorletec.myenglish.base.BaseMvpFragment_MembersInjector;
import com.dorletec.myenglish.presenter.ClassificationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardsFragment_MembersInjector implements MembersInjector<CardsFragment> {
  private final Provider<ClassificationPresenter> mPresenterProvider;

  public CardsFragment_MembersInjector(Provider<ClassificationPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Only stores the provider. Nothing is requested from it until injection.
   */
  public static MembersInjector<CardsFragment> create(
      Provider<ClassificationPresenter> mPresenterProvider) {
    return new CardsFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CardsFragment instance) {
    // Takes a presenter from the provider on every call and hands it, with the fragment, to the
    // shared base-class method.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
