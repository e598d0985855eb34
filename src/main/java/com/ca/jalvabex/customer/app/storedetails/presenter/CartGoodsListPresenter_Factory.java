/*
 * Dagger factory for CartGoodsListPresenter: each get call asks the provider for a
 * SearchGoodsDataManager and constructs a new presenter, so keeping a single instance is left to
 * whatever wraps this factory.
 */
package com.ca.jalvabex.customer.app.storedetails.presenter;

import com.ca.jalvabex.customer.app.storedetails.datamanager.SearchGoodsDataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CartGoodsListPresenter_Factory implements Factory<CartGoodsListPresenter> {
  private final Provider<SearchGoodsDataManager> splashDataManagerProvider;

  public CartGoodsListPresenter_Factory(
      Provider<SearchGoodsDataManager> splashDataManagerProvider) {
    this.splashDataManagerProvider = splashDataManagerProvider;
  }

  @Override
  public CartGoodsListPresenter get() {
    return new CartGoodsListPresenter(splashDataManagerProvider.get());
  }

  /**
   * Static entry point that only wraps the provider; nothing is fetched until get is called.
   */
  public static CartGoodsListPresenter_Factory create(
      Provider<SearchGoodsDataManager> splashDataManagerProvider) {
    return new CartGoodsListPresenter_Factory(splashDataManagerProvider);
  }
}
