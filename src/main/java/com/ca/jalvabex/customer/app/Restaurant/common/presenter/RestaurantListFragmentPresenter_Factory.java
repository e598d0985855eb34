/*
 * Dagger factory for RestaurantListFragmentPresenter. It keeps providers for the data manager and
 * the list adapter. In get(), it asks each provider for an instance and passes both to the
 * presenter's injected constructor.
 */
package com.ca.jalvabex.customer.app.Restaurant.common.presenter;

import com.ca.jalvabex.customer.app.Restaurant.common.datamanager.RestaurantListDataManager;
import com.ca.jalvabex.customer.app.Restaurant.common.net.IRestaurantListAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestaurantListFragmentPresenter_Factory implements Factory<RestaurantListFragmentPresenter> {
  private final Provider<RestaurantListDataManager> mRestaurantListDMProvider;

  private final Provider<IRestaurantListAdapter> restaurantAdapterProvider;

  public RestaurantListFragmentPresenter_Factory(
      Provider<RestaurantListDataManager> mRestaurantListDMProvider,
      Provider<IRestaurantListAdapter> restaurantAdapterProvider) {
    this.mRestaurantListDMProvider = mRestaurantListDMProvider;
    this.restaurantAdapterProvider = restaurantAdapterProvider;
  }

  /**
   * Each call constructs a new presenter. The data manager provider is asked before the adapter
   * provider.
   */
  @Override
  public RestaurantListFragmentPresenter get() {
    return new RestaurantListFragmentPresenter(
        mRestaurantListDMProvider.get(), restaurantAdapterProvider.get());
  }

  /**
   * Static shorthand for the constructor, taking the providers in the same order.
   */
  public static RestaurantListFragmentPresenter_Factory create(
      Provider<RestaurantListDataManager> mRestaurantListDMProvider,
      Provider<IRestaurantListAdapter> restaurantAdapterProvider) {
    return new RestaurantListFragmentPresenter_Factory(
        mRestaurantListDMProvider, restaurantAdapterProvider);
  }
}
