/*
 * Dagger injector that gives Card3Fragment its DiscoverPresenter through the base-fragment
 * injection method.
 */
package com.dorletec.myenglish.ui.fragments;

import com.dorletec.myenglish.base.BaseMvpFragment_MembersInjector;
import com.dorletec.myenglish.presenter.DiscoverPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Card3Fragment_MembersInjector implements MembersInjector<Card3Fragment> {
  private final Provider<DiscoverPresenter> mPresenterProvider;

  public Card3Fragment_MembersInjector(Provider<DiscoverPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * create and the constructor only keep the provider, and no presenter is obtained until
   * injectMembers runs.
   */
  public static MembersInjector<Card3Fragment> create(
      Provider<DiscoverPresenter> mPresenterProvider) {
    return new Card3Fragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(Card3Fragment instance) {
    // Asks the provider for a presenter on every call and passes it, with the fragment, to the
    // base-class injection method.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
