/*
 * Dagger factory that builds a new CouponsPresenterNew on each get call, taking its
 * CouponsDataManager from the provider at that moment.
 */
package com.ca.jalvabex.customer.business.coupons;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CouponsPresenterNew_Factory implements Factory<CouponsPresenterNew> {
  private final Provider<CouponsDataManager> couponsDataManagerProvider;

  public CouponsPresenterNew_Factory(Provider<CouponsDataManager> couponsDataManagerProvider) {
    this.couponsDataManagerProvider = couponsDataManagerProvider;
  }

  @Override
  public CouponsPresenterNew get() {
    // Nothing is cached here; any reuse of instances comes from how the provider is scoped.
    return new CouponsPresenterNew(couponsDataManagerProvider.get());
  }

  public static CouponsPresenterNew_Factory create(
      Provider<CouponsDataManager> couponsDataManagerProvider) {
    return new CouponsPresenterNew_Factory(couponsDataManagerProvider);
  }
}
