/*
 * Builds SearchGoodsPresenter objects for Dagger. The factory keeps a provider of
 * StoreDetailsDataManager, and on each get() it asks the provider for a data manager and passes it
 * to a new presenter.
 */
package com.ca.jalvabex.customer.app.storedetails.presenter;

import com.ca.jalvabex.customer.app.storedetails.datamanager.StoreDetailsDataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchGoodsPresenter_Factory implements Factory<SearchGoodsPresenter> {
  private final Provider<StoreDetailsDataManager> dataManagerProvider;

  public SearchGoodsPresenter_Factory(Provider<StoreDetailsDataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SearchGoodsPresenter get() {
    // Nothing is cached here, so each call to get() constructs a separate presenter, and each new
    // presenter subscribes its own search observer.
    return new SearchGoodsPresenter(dataManagerProvider.get());
  }

  public static SearchGoodsPresenter_Factory create(
      Provider<StoreDetailsDataManager> dataManagerProvider) {
    return new SearchGoodsPresenter_Factory(dataManagerProvider);
  }
}
