/*
 * create() returns one shared factory instance, and every get() returns a new AddCardPresenter,
 * because its constructor takes no arguments.
 */
package com.ca.jalvabex.customer.app.addcard.presenter;

import dagger.internal.Factory;

public final class AddCardPresenter_Factory implements Factory<AddCardPresenter> {
  private static final AddCardPresenter_Factory INSTANCE = new AddCardPresenter_Factory();

  @Override
  public AddCardPresenter get() {
    return new AddCardPresenter();
  }

  public static AddCardPresenter_Factory create() {
    return INSTANCE;
  }
}
