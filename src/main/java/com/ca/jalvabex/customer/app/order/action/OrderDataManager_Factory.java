/*
 * Supplies OrderDataManager instances to Dagger: get builds a new manager on every call from the
 * service the provider returns, so this factory caches nothing.
 */
package com.ca.jalvabex.customer.app.order.action;

import com.ca.jalvabex.customer.refactor.net.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderDataManager_Factory implements Factory<OrderDataManager> {
  private final Provider<ApiService> serviceProvider;

  public OrderDataManager_Factory(Provider<ApiService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public OrderDataManager get() {
    // Each call builds a fresh manager with its own subjects.
    return new OrderDataManager(serviceProvider.get());
  }

  public static OrderDataManager_Factory create(Provider<ApiService> serviceProvider) {
    return new OrderDataManager_Factory(serviceProvider);
  }
}
