/*
 * Dagger factory for DeviceDataManager: get() asks the stored provider for an ApiService and
 * constructs a new manager on every call, since nothing here caches the instance, while create is
 * the static entry point that wraps a provider.
 */
package com.ca.jalvabex.customer.app.device.datamanager;

import com.ca.jalvabex.customer.refactor.net.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceDataManager_Factory implements Factory<DeviceDataManager> {
  private final Provider<ApiService> apiServiceProvider;

  public DeviceDataManager_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public DeviceDataManager get() {
    return new DeviceDataManager(apiServiceProvider.get());
  }

  public static DeviceDataManager_Factory create(Provider<ApiService> apiServiceProvider) {
    return new DeviceDataManager_Factory(apiServiceProvider);
  }
}
