/*
 * Supplies ChRestaurantDataManager instances for dependency injection. Each get() call builds a
 * new manager from the ApiService that the provider returns at that moment, and create is a static
 * shortcut to the constructor.
 */
package com.ca.jalvabex.customer.app.chrestaurant.datamanager;

import com.ca.jalvabex.customer.refactor.net.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChRestaurantDataManager_Factory implements Factory<ChRestaurantDataManager> {
  private final Provider<ApiService> apiServiceProvider;

  public ChRestaurantDataManager_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ChRestaurantDataManager get() {
    return new ChRestaurantDataManager(apiServiceProvider.get());
  }

  public static ChRestaurantDataManager_Factory create(Provider<ApiService> apiServiceProvider) {
    return new ChRestaurantDataManager_Factory(apiServiceProvider);
  }
}
