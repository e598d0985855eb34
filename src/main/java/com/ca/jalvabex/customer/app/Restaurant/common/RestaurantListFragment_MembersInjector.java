/*
 * Injects a RestaurantListFragment by taking a presenter from the given provider and setting it on
 * the fragment through the BaseFragment member injector. create is a static factory that wraps the
 * provider.
 */
package com.ca.jalvabex.customer.app.Restaurant.common;

import ca.jalvabex.common.base.view.BaseFragment_MembersInjector;

import com.ca.jalvabex.customer.app.Restaurant.common.presenter.RestaurantListFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RestaurantListFragment_MembersInjector implements MembersInjector<RestaurantListFragment> {
  private final Provider<RestaurantListFragmentPresenter> mPresenterProvider;

  public RestaurantListFragment_MembersInjector(
      Provider<RestaurantListFragmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RestaurantListFragment> create(
      Provider<RestaurantListFragmentPresenter> mPresenterProvider) {
    return new RestaurantListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RestaurantListFragment instance) {
    // The provider is queried on every injection, so whether each fragment gets its own presenter
    // depends on the provider's scope.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
