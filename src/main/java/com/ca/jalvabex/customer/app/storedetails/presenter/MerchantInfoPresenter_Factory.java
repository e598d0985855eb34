/*
 * Builds MerchantInfoPresenter objects for Dagger. The factory keeps a provider of
 * StoreDetailsDataManager, and on each get() it asks the provider for a data manager and passes it
 * to a new presenter.
 */
package com.ca.jalvabex.customer.app.storedetails.presenter;

import com.ca.jalvabex.customer.app.storedetails.datamanager.StoreDetailsDataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MerchantInfoPresenter_Factory implements Factory<MerchantInfoPresenter> {
  private final Provider<StoreDetailsDataManager> dataManagerProvider;

  public MerchantInfoPresenter_Factory(Provider<StoreDetailsDataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MerchantInfoPresenter get() {
    // Nothing is cached here, so each call to get() constructs a separate presenter.
    return new MerchantInfoPresenter(dataManagerProvider.get());
  }

  public static MerchantInfoPresenter_Factory create(
      Provider<StoreDetailsDataManager> dataManagerProvider) {
    return new MerchantInfoPresenter_Factory(dataManagerProvider);
  }
}
