/*
 * Dagger factory for DisplayCouponsPresenter: each get call builds a new presenter around a data
 * manager drawn from the provider at that moment, so presenters are never reused between calls.
 */
package com.ca.jalvabex.customer.business.coupons;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DisplayCouponsPresenter_Factory implements Factory<DisplayCouponsPresenter> {
  private final Provider<CouponsDataManager> couponsDataManagerProvider;

  public DisplayCouponsPresenter_Factory(Provider<CouponsDataManager> couponsDataManagerProvider) {
    this.couponsDataManagerProvider = couponsDataManagerProvider;
  }

  @Override
  public DisplayCouponsPresenter get() {
    return new DisplayCouponsPresenter(couponsDataManagerProvider.get());
  }

  public static DisplayCouponsPresenter_Factory create(
      Provider<CouponsDataManager> couponsDataManagerProvider) {
    return new DisplayCouponsPresenter_Factory(couponsDataManagerProvider);
  }
}
