/*
 * Dagger provider for BankcardListPresenter: create() returns one shared factory instance, and its
 * get() builds a new presenter on each call.
 */
package com.ca.jalvabex.customer.app.bankcard.presenter;

import dagger.internal.Factory;

public final class BankcardListPresenter_Factory implements Factory<BankcardListPresenter> {
  private static final BankcardListPresenter_Factory INSTANCE = new BankcardListPresenter_Factory();

  @Override
  public BankcardListPresenter get() {
    return new BankcardListPresenter();
  }

  public static BankcardListPresenter_Factory create() {
    return INSTANCE;
  }
}
