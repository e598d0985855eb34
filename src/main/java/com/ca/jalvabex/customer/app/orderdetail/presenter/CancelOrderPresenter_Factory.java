/*
 * Dagger factory that builds CancelOrderPresenter through its no-argument constructor; create()
 * hands out one shared stateless factory instance.
 */
package com.ca.jalvabex.customer.app.orderdetail.presenter;

import dagger.internal.Factory;

public final class CancelOrderPresenter_Factory implements Factory<CancelOrderPresenter> {
  private static final CancelOrderPresenter_Factory INSTANCE = new CancelOrderPresenter_Factory();

  @Override
  public CancelOrderPresenter get() {
    return new CancelOrderPresenter();
  }

  public static CancelOrderPresenter_Factory create() {
    return INSTANCE;
  }
}
