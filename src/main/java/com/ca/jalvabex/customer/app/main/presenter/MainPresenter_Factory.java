/*
 * Dagger Factory for MainPresenter: it holds providers for the presenter's three constructor
 * arguments. Each get() asks every provider for its value and constructs a new MainPresenter;
 * create is a static shortcut to the constructor.
 */
package com.ca.jalvabex.customer.app.main.presenter;

import android.content.Context;

import com.ca.jalvabex.customer.app.main.datamanager.MainDataManager;
import com.ca.jalvabex.customer.app.splash.datamanager.SplashDataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<MainDataManager> mainDataManagerProvider;

  private final Provider<SplashDataManager> splashDataManagerProvider;

  public MainPresenter_Factory(Provider<Context> contextProvider,
      Provider<MainDataManager> mainDataManagerProvider,
      Provider<SplashDataManager> splashDataManagerProvider) {
    this.contextProvider = contextProvider;
    this.mainDataManagerProvider = mainDataManagerProvider;
    this.splashDataManagerProvider = splashDataManagerProvider;
  }

  @Override
  public MainPresenter get() {
    // Arguments are taken in the constructor's order: context, main data manager, splash data
    // manager.
    return new MainPresenter(contextProvider.get(), mainDataManagerProvider.get(), splashDataManagerProvider.get());
  }

  public static MainPresenter_Factory create(Provider<Context> contextProvider,
      Provider<MainDataManager> mainDataManagerProvider,
      Provider<SplashDataManager> splashDataManagerProvider) {
    // The three providers are stored unchanged; none is called until get().
    return new MainPresenter_Factory(contextProvider, mainDataManagerProvider, splashDataManagerProvider);
  }
}
