/*
 * Dagger factory for LanguageSelectPresenter. It holds a SplashDataManager provider, and each
 * get() asks the provider for a manager and constructs a new presenter with it. The factory keeps
 * no presenter itself, and create() is the static way to build the factory.
 */
package com.ca.jalvabex.customer.app.splash.presenter;

import com.ca.jalvabex.customer.app.splash.datamanager.SplashDataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LanguageSelectPresenter_Factory implements Factory<LanguageSelectPresenter> {
  private final Provider<SplashDataManager> splashDataManagerProvider;

  public LanguageSelectPresenter_Factory(Provider<SplashDataManager> splashDataManagerProvider) {
    this.splashDataManagerProvider = splashDataManagerProvider;
  }

  @Override
  public LanguageSelectPresenter get() {
    return new LanguageSelectPresenter(splashDataManagerProvider.get());
  }

  public static LanguageSelectPresenter_Factory create(
      Provider<SplashDataManager> splashDataManagerProvider) {
    return new LanguageSelectPresenter_Factory(splashDataManagerProvider);
  }
}
