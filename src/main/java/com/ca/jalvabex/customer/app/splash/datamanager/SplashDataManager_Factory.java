/*
 * Dagger factory that builds a new SplashDataManager on every get(), passing the API service
 * resolved from the held provider at that moment; the static create wraps a provider in a factory.
 */
package com.ca.jalvabex.customer.app.splash.datamanager;

import com.ca.jalvabex.customer.app.splash.net.SplashApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class SplashDataManager_Factory implements Factory<SplashDataManager> {
  private final Provider<SplashApiService> splashApiServiceProvider;

  public SplashDataManager_Factory(Provider<SplashApiService> splashApiServiceProvider) {
    this.splashApiServiceProvider = splashApiServiceProvider;
  }

  @Override
  public SplashDataManager get() {
    return new SplashDataManager(splashApiServiceProvider.get());
  }

  public static SplashDataManager_Factory create(
      Provider<SplashApiService> splashApiServiceProvider) {
    return new SplashDataManager_Factory(splashApiServiceProvider);
  }
}
