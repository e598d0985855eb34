/*
 * Builds RestaurantListDataManager instances for Dagger, taking the ApiService from the provider
 * it is given.
 */
package com.ca.jalvabex.customer.app.Restaurant.common.datamanager;

import com.ca.jalvabex.customer.refactor.net.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestaurantListDataManager_Factory implements Factory<RestaurantListDataManager> {
  private final Provider<ApiService> serviceProvider;

  public RestaurantListDataManager_Factory(Provider<ApiService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public RestaurantListDataManager get() {
    // Nothing is cached: every get call asks the provider for a service and returns a new data
    // manager.
    return new RestaurantListDataManager(serviceProvider.get());
  }

  public static RestaurantListDataManager_Factory create(Provider<ApiService> serviceProvider) {
    return new RestaurantListDataManager_Factory(serviceProvider);
  }
}
