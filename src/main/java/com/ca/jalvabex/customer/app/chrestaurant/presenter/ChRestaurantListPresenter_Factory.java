/*
 * Dagger factory that builds ChRestaurantListPresenter from a ChRestaurantDataManager provider;
 * get() returns a new presenter on each call.
 */
package com.ca.jalvabex.customer.app.chrestaurant.presenter;

import com.ca.jalvabex.customer.app.chrestaurant.datamanager.ChRestaurantDataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChRestaurantListPresenter_Factory implements Factory<ChRestaurantListPresenter> {
  private final Provider<ChRestaurantDataManager> dataManagerProvider;

  public ChRestaurantListPresenter_Factory(Provider<ChRestaurantDataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ChRestaurantListPresenter get() {
    // Each new presenter subscribes its three list observers as soon as it is constructed.
    return new ChRestaurantListPresenter(dataManagerProvider.get());
  }

  public static ChRestaurantListPresenter_Factory create(
      Provider<ChRestaurantDataManager> dataManagerProvider) {
    return new ChRestaurantListPresenter_Factory(dataManagerProvider);
  }
}
