/*
 * Supplies PayFailurePresenter for dependency injection: create() returns one shared factory, and
 * each get() builds a new presenter.
 */
package com.ca.jalvabex.customer.app.payment.presenter;

import dagger.internal.Factory;

public final class PayFailurePresenter_Factory implements Factory<PayFailurePresenter> {
  private static final PayFailurePresenter_Factory INSTANCE = new PayFailurePresenter_Factory();

  @Override
  public PayFailurePresenter get() {
    return new PayFailurePresenter();
  }

  public static PayFailurePresenter_Factory create() {
    return INSTANCE;
  }
}
