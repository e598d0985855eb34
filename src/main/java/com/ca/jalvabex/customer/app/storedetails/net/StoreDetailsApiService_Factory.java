/*
 * Dagger factory that shares one stateless INSTANCE and builds a new StoreDetailsApiService on
 * each get(), because the service's constructor takes no dependencies.
 */
package com.ca.jalvabex.customer.app.storedetails.net;

import dagger.internal.Factory;

@SuppressWarnings("ALL")
public final class StoreDetailsApiService_Factory implements Factory<StoreDetailsApiService> {
  private static final StoreDetailsApiService_Factory INSTANCE = new StoreDetailsApiService_Factory();

  @Override
  public StoreDetailsApiService get() {
    return new StoreDetailsApiService();
  }

  public static StoreDetailsApiService_Factory create() {
    return INSTANCE;
  }
}
