/*
 * Dagger factory that builds a CheckEmailPresenter from a data-manager provider. Every get() call
 * creates a new presenter. Sharing one instance comes from the DoubleCheck wrapper that
 * DaggerSplashComponent puts around this factory.
 */
package com.ca.jalvabex.customer.app.splash.email;

import com.ca.jalvabex.customer.app.splash.datamanager.CheckEmailDataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckEmailPresenter_Factory implements Factory<CheckEmailPresenter> {
  private final Provider<CheckEmailDataManager> checkEmailDataManagerProvider;

  public CheckEmailPresenter_Factory(Provider<CheckEmailDataManager> checkEmailDataManagerProvider) {
    this.checkEmailDataManagerProvider = checkEmailDataManagerProvider;
  }

  @Override
  public CheckEmailPresenter get() {
    // The data manager is fetched from its provider at construction time, so its own scoping
    // decides whether presenters share it.
    return new CheckEmailPresenter(checkEmailDataManagerProvider.get());
  }

  public static CheckEmailPresenter_Factory create(Provider<CheckEmailDataManager> checkEmailDataManagerProvider) {
    return new CheckEmailPresenter_Factory(checkEmailDataManagerProvider);
  }
}
