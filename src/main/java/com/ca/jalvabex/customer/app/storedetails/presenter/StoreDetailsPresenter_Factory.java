/*
 * Builds StoreDetailsPresenter objects for Dagger. The factory keeps a provider of
 * RestaurantDataManager, and on each get() it asks the provider for a data manager and passes it
 * to a new presenter.
 */
package com.ca.jalvabex.customer.app.storedetails.presenter;

import com.ca.jalvabex.customer.app.storedetails.datamanager.RestaurantDataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoreDetailsPresenter_Factory implements Factory<StoreDetailsPresenter> {
  private final Provider<RestaurantDataManager> dataManagerProvider;

  public StoreDetailsPresenter_Factory(Provider<RestaurantDataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public StoreDetailsPresenter get() {
    // Nothing is cached here, so each call to get() constructs a separate presenter.
    return new StoreDetailsPresenter(dataManagerProvider.get());
  }

  public static StoreDetailsPresenter_Factory create(
      Provider<RestaurantDataManager> dataManagerProvider) {
    return new StoreDetailsPresenter_Factory(dataManagerProvider);
  }
}
