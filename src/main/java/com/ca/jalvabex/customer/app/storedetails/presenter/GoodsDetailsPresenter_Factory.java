/*
 * Dagger factory for GoodsDetailsPresenter: it pulls a GoodsDetailsDataManager from its provider
 * on every get and passes it to a new presenter.
 */
package com.ca.jalvabex.customer.app.storedetails.presenter;

import com.ca.jalvabex.customer.app.storedetails.datamanager.GoodsDetailsDataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoodsDetailsPresenter_Factory implements Factory<GoodsDetailsPresenter> {
  private final Provider<GoodsDetailsDataManager> goodsDetailsDataManagerProvider;

  public GoodsDetailsPresenter_Factory(
      Provider<GoodsDetailsDataManager> goodsDetailsDataManagerProvider) {
    this.goodsDetailsDataManagerProvider = goodsDetailsDataManagerProvider;
  }

  /**
   * Returns a fresh instance on each call, so reuse of the singleton presenter depends on the
   * caller caching it.
   */
  @Override
  public GoodsDetailsPresenter get() {
    return new GoodsDetailsPresenter(goodsDetailsDataManagerProvider.get());
  }

  public static GoodsDetailsPresenter_Factory create(
      Provider<GoodsDetailsDataManager> goodsDetailsDataManagerProvider) {
    return new GoodsDetailsPresenter_Factory(goodsDetailsDataManagerProvider);
  }
}
