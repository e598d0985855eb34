/*
 * Dagger factory for AddBankCardPresenter that keeps one static factory instance and builds a new
 * presenter, with no dependencies, on each get call.
 */
package com.ca.jalvabex.customer.app.addcard.presenter;

import dagger.internal.Factory;

public final class AddBankCardPresenter_Factory implements Factory<AddBankCardPresenter> {
  private static final AddBankCardPresenter_Factory INSTANCE = new AddBankCardPresenter_Factory();

  @Override
  public AddBankCardPresenter get() {
    return new AddBankCardPresenter();
  }

  public static AddBankCardPresenter_Factory create() {
    return INSTANCE;
  }
}
