/*
 * Builds GoodsListPresenter objects for Dagger. The factory keeps a provider of
 * RestaurantDataManager, and on each get() it asks the provider for a data manager and hands it to
 * a new presenter.
 */
package com.ca.jalvabex.customer.app.storedetails.presenter;

import com.ca.jalvabex.customer.app.storedetails.datamanager.RestaurantDataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoodsListPresenter_Factory implements Factory<GoodsListPresenter> {
  private final Provider<RestaurantDataManager> dataManagerProvider;

  public GoodsListPresenter_Factory(Provider<RestaurantDataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public GoodsListPresenter get() {
    // Nothing is cached here, so each call to get() constructs a separate presenter.
    return new GoodsListPresenter(dataManagerProvider.get());
  }

  public static GoodsListPresenter_Factory create(
      Provider<RestaurantDataManager> dataManagerProvider) {
    return new GoodsListPresenter_Factory(dataManagerProvider);
  }
}
