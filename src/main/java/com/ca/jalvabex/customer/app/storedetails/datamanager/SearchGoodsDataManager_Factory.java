/*
 * Supplies SearchGoodsDataManager instances to the dependency injection graph, taking the API
 * service from a provider.
 */
package com.ca.jalvabex.customer.app.storedetails.datamanager;

import ca.jalvabex.information.net.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchGoodsDataManager_Factory implements Factory<SearchGoodsDataManager> {
  private final Provider<ApiService> apiServiceProvider;

  public SearchGoodsDataManager_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public SearchGoodsDataManager get() {
    // Each call builds a new manager from the provider's current value, and the factory keeps no
    // instance of its own.
    return new SearchGoodsDataManager(apiServiceProvider.get());
  }

  public static SearchGoodsDataManager_Factory create(Provider<ApiService> apiServiceProvider) {
    return new SearchGoodsDataManager_Factory(apiServiceProvider);
  }
}
