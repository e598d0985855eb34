/*
 * Builds CouponsCodePresenter instances for dependency injection. Each get() call asks the stored
 * provider for a CouponsDataManager and constructs a new presenter with it. The static create
 * method wraps a provider in a new factory.
 */
package com.ca.jalvabex.customer.business.coupons;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CouponsCodePresenter_Factory implements Factory<CouponsCodePresenter> {
  private final Provider<CouponsDataManager> dataManagerProvider;

  public CouponsCodePresenter_Factory(Provider<CouponsDataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public CouponsCodePresenter get() {
    return new CouponsCodePresenter(dataManagerProvider.get());
  }

  public static CouponsCodePresenter_Factory create(
      Provider<CouponsDataManager> dataManagerProvider) {
    return new CouponsCodePresenter_Factory(dataManagerProvider);
  }
}
