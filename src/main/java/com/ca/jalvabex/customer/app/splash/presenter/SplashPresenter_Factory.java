/*
 * Dagger factory for SplashPresenter. Each get() asks the SplashDataManager provider for a manager
 * and constructs a new presenter, keeping no presenter itself. create() is the static way to build
 * the factory.
 */
package com.ca.jalvabex.customer.app.splash.presenter;

import com.ca.jalvabex.customer.app.splash.datamanager.SplashDataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  private final Provider<SplashDataManager> splashDataManagerProvider;

  public SplashPresenter_Factory(Provider<SplashDataManager> splashDataManagerProvider) {
    this.splashDataManagerProvider = splashDataManagerProvider;
  }

  @Override
  public SplashPresenter get() {
    return new SplashPresenter(splashDataManagerProvider.get());
  }

  public static SplashPresenter_Factory create(Provider<SplashDataManager> splashDataManagerProvider) {
    return new SplashPresenter_Factory(splashDataManagerProvider);
  }
}
