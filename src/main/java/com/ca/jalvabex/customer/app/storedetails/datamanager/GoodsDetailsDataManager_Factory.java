/*
 * Supplies GoodsDetailsDataManager instances to the dependency injection graph, taking the API
 * service from a provider.
 */
package com.ca.jalvabex.customer.app.storedetails.datamanager;

import com.ca.jalvabex.customer.app.storedetails.net.StoreDetailsApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoodsDetailsDataManager_Factory implements Factory<GoodsDetailsDataManager> {
  private final Provider<StoreDetailsApiService> apiServiceProvider;

  public GoodsDetailsDataManager_Factory(Provider<StoreDetailsApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public GoodsDetailsDataManager get() {
    // Each call builds a new manager from the provider's current value, and the factory keeps no
    // instance of its own.
    return new GoodsDetailsDataManager(apiServiceProvider.get());
  }

  public static GoodsDetailsDataManager_Factory create(
      Provider<StoreDetailsApiService> apiServiceProvider) {
    return new GoodsDetailsDataManager_Factory(apiServiceProvider);
  }
}
