/*
 * Dagger factory that builds ModifyContactPresenter through its no-argument constructor; create()
 * hands out one shared stateless factory instance.
 */
package com.ca.jalvabex.customer.app.orderdetail.presenter;

import dagger.internal.Factory;

public final class ModifyContactPresenter_Factory implements Factory<ModifyContactPresenter> {
  private static final ModifyContactPresenter_Factory INSTANCE = new ModifyContactPresenter_Factory();

  @Override
  public ModifyContactPresenter get() {
    return new ModifyContactPresenter();
  }

  public static ModifyContactPresenter_Factory create() {
    return INSTANCE;
  }
}
