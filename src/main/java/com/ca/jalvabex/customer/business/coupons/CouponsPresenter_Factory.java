/*
 * Dagger factory that builds a new CouponsPresenter on each get call, taking its
 * CouponsDataManager from the provider at that moment.
 */
package com.ca.jalvabex.customer.business.coupons;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CouponsPresenter_Factory implements Factory<CouponsPresenter> {
  private final Provider<CouponsDataManager> couponsDataManagerProvider;

  public CouponsPresenter_Factory(Provider<CouponsDataManager> couponsDataManagerProvider) {
    this.couponsDataManagerProvider = couponsDataManagerProvider;
  }

  @Override
  public CouponsPresenter get() {
    // Nothing is cached here; any reuse of instances comes from how the provider is scoped.
    return new CouponsPresenter(couponsDataManagerProvider.get());
  }

  public static CouponsPresenter_Factory create(
      Provider<CouponsDataManager> couponsDataManagerProvider) {
    return new CouponsPresenter_Factory(couponsDataManagerProvider);
  }
}
