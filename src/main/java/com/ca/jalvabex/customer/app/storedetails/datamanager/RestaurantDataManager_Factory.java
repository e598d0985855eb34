/*
 * Supplies RestaurantDataManager instances to the dependency injection graph, taking the API
 * definition from a provider.
 */
package com.ca.jalvabex.customer.app.storedetails.datamanager;

import com.ca.jalvabex.customer.app.storedetails.net.StoreDetailsApiDefinition;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestaurantDataManager_Factory implements Factory<RestaurantDataManager> {
  private final Provider<StoreDetailsApiDefinition> apiProvider;

  public RestaurantDataManager_Factory(Provider<StoreDetailsApiDefinition> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public RestaurantDataManager get() {
    // Each call builds a new manager from the provider's current value, and the factory keeps no
    // instance of its own.
    return new RestaurantDataManager(apiProvider.get());
  }

  /**
   * Static entry point that only wraps the given provider in a new factory.
   */
  public static RestaurantDataManager_Factory create(
      Provider<StoreDetailsApiDefinition> apiProvider) {
    return new RestaurantDataManager_Factory(apiProvider);
  }
}
