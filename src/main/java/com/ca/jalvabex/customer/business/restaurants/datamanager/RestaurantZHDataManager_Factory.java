/*
 * Dagger factory that builds RestaurantZHDataManager from an ApiService provider; each get()
 * builds a new manager with the ApiService it asks the provider for, and create() is the static
 * way to get the factory.
 */
package com.ca.jalvabex.customer.business.restaurants.datamanager;

import com.ca.jalvabex.customer.refactor.net.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestaurantZHDataManager_Factory implements Factory<RestaurantZHDataManager> {
  private final Provider<ApiService> apiServiceProvider;

  public RestaurantZHDataManager_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public RestaurantZHDataManager get() {
    return new RestaurantZHDataManager(apiServiceProvider.get());
  }

  public static RestaurantZHDataManager_Factory create(Provider<ApiService> apiServiceProvider) {
    return new RestaurantZHDataManager_Factory(apiServiceProvider);
  }
}
