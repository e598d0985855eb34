/*
 * Dagger factory that builds ChRestaurantListActivityPresenter from one ChRestaurantDataManager
 * provider. get() calls that provider once for each of the two constructor parameters, so whether
 * they receive the same instance depends on the provider's scope.
 */
package com.ca.jalvabex.customer.app.chrestaurant.presenter;

import com.ca.jalvabex.customer.app.chrestaurant.datamanager.ChRestaurantDataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChRestaurantListActivityPresenter_Factory implements Factory<ChRestaurantListActivityPresenter> {
  private final Provider<ChRestaurantDataManager> chRestaurantDataManagerAndDataManagerProvider;

  public ChRestaurantListActivityPresenter_Factory(
      Provider<ChRestaurantDataManager> chRestaurantDataManagerAndDataManagerProvider) {
    this.chRestaurantDataManagerAndDataManagerProvider = chRestaurantDataManagerAndDataManagerProvider;
  }

  @Override
  public ChRestaurantListActivityPresenter get() {
    // Every call creates a new presenter, whose constructor immediately registers the
    // recommend-goods observer.
    return new ChRestaurantListActivityPresenter(chRestaurantDataManagerAndDataManagerProvider.get(), chRestaurantDataManagerAndDataManagerProvider.get());
  }

  public static ChRestaurantListActivityPresenter_Factory create(
      Provider<ChRestaurantDataManager> chRestaurantDataManagerAndDataManagerProvider) {
    return new ChRestaurantListActivityPresenter_Factory(chRestaurantDataManagerAndDataManagerProvider);
  }
}
