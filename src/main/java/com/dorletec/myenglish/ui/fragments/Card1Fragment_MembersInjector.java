/*
 * Gives a Card1Fragment its DiscoverPresenter. The constructor or create wraps a Provider, and
 * injectMembers takes a presenter from it and passes it to the base fragment's injector.
 */
package com.dorletec.myenglish.ui.fragments;

import com.dorletec.myenglish.base.BaseMvpFragment_MembersInjector;
import com.dorletec.myenglish.presenter.DiscoverPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Card1Fragment_MembersInjector
    implements MembersInjector<Card1Fragment> {
  private final Provider<DiscoverPresenter> mPresenterProvider;

  public Card1Fragment_MembersInjector(Provider<DiscoverPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<Card1Fragment> create(
      Provider<DiscoverPresenter> mPresenterProvider) {
    return new Card1Fragment_MembersInjector(mPresenterProvider);
  }

  /**
   * Calls get on every injection, so whether fragments share a presenter depends on the provider's
   * scoping.
   */
  @Override
  public void injectMembers(Card1Fragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
