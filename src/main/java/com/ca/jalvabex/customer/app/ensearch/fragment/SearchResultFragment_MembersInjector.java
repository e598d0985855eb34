/*
 * Dagger member injection for SearchResultFragment. It uses the base
 * RestaurantListFragmentPresenter type because the fragment inherits its presenter from
 * RestaurantListFragment, and each injectMembers call hands a provider-supplied presenter to the
 * base-fragment injector.
 */
package com.ca.jalvabex.customer.app.ensearch.fragment;

import ca.jalvabex.common.base.view.BaseFragment_MembersInjector;

import com.ca.jalvabex.customer.app.Restaurant.common.presenter.RestaurantListFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchResultFragment_MembersInjector implements MembersInjector<SearchResultFragment> {
  private final Provider<RestaurantListFragmentPresenter> mPresenterProvider;

  public SearchResultFragment_MembersInjector(
      Provider<RestaurantListFragmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SearchResultFragment> create(
      Provider<RestaurantListFragmentPresenter> mPresenterProvider) {
    return new SearchResultFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SearchResultFragment instance) {
    // The presenter is fetched per injection; sharing between fragments depends on how the
    // provider is scoped.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
