/*
 * Dagger injector that supplies Card4Fragment with a DiscoverPresenter through the base-fragment
 * injection method.
 */
package com.dorletec.myenglish.ui.fragments;

import com.dorletec.myenglish.base.BaseMvpFragment_MembersInjector;
import com.dorletec.myenglish.presenter.DiscoverPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Card4Fragment_MembersInjector implements MembersInjector<Card4Fragment> {
  private final Provider<DiscoverPresenter> mPresenterProvider;

  public Card4Fragment_MembersInjector(Provider<DiscoverPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Wraps the provider without calling it, so no presenter exists until injectMembers runs.
   */
  public static MembersInjector<Card4Fragment> create(
      Provider<DiscoverPresenter> mPresenterProvider) {
    return new Card4Fragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(Card4Fragment instance) {
    // Gets a presenter from the provider on each call and passes it, with the fragment, to the
    // shared base-class method.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
