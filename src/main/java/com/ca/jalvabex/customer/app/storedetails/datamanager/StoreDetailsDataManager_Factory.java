/*
 * Dagger factory that builds StoreDetailsDataManager, taking the ApiService from its provider.
 */
package com.ca.jalvabex.customer.app.storedetails.datamanager;

import ca.jalvabex.information.net.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoreDetailsDataManager_Factory implements Factory<StoreDetailsDataManager> {
  private final Provider<ApiService> apiServiceProvider;

  public StoreDetailsDataManager_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public StoreDetailsDataManager get() {
    // No caching happens here: each get call asks the provider again and creates a new manager.
    return new StoreDetailsDataManager(apiServiceProvider.get());
  }

  public static StoreDetailsDataManager_Factory create(Provider<ApiService> apiServiceProvider) {
    return new StoreDetailsDataManager_Factory(apiServiceProvider);
  }
}
