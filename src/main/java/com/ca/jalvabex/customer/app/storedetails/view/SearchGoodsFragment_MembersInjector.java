/*
 * Gives a SearchGoodsFragment its presenter. injectMembers takes one SearchGoodsPresenter from the
 * held provider and passes it, with the fragment, to the BaseFragment injection helper that sets
 * mPresenter.
 */
package com.ca.jalvabex.customer.app.storedetails.view;

import ca.jalvabex.common.base.view.BaseFragment_MembersInjector;

import com.ca.jalvabex.customer.app.storedetails.presenter.SearchGoodsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchGoodsFragment_MembersInjector implements MembersInjector<SearchGoodsFragment> {
  /**
   * Whether fragments share a presenter depends on this provider's scope.
   */
  private final Provider<SearchGoodsPresenter> mPresenterProvider;

  public SearchGoodsFragment_MembersInjector(
      Provider<SearchGoodsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SearchGoodsFragment> create(
      Provider<SearchGoodsPresenter> mPresenterProvider) {
    return new SearchGoodsFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SearchGoodsFragment instance) {
    // Runs once for each fragment instance that is injected.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
