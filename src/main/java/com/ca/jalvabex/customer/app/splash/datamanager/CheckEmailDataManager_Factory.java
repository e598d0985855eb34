/*
 * Dagger factory that creates a CheckEmailDataManager from a provider of the API service; each
 * get() builds a new instance, so any single-instance behaviour comes from the component's scoping
 * rather than from this class.
 */
package com.ca.jalvabex.customer.app.splash.datamanager;

import com.ca.jalvabex.customer.app.splash.net.SplashApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class CheckEmailDataManager_Factory implements Factory<CheckEmailDataManager> {
  private final Provider<SplashApiService> splashApiServiceProvider;

  public CheckEmailDataManager_Factory(Provider<SplashApiService> splashApiServiceProvider) {
    this.splashApiServiceProvider = splashApiServiceProvider;
  }

  @Override
  public CheckEmailDataManager get() {
    // The service provider is resolved again for each construction.
    return new CheckEmailDataManager(splashApiServiceProvider.get());
  }

  public static CheckEmailDataManager_Factory create(
      Provider<SplashApiService> splashApiServiceProvider) {
    return new CheckEmailDataManager_Factory(splashApiServiceProvider);
  }
}
