/*
 * Dagger factory for InputCodePresenter; create returns one shared stateless instance, and each
 * get builds a fresh presenter whose use cases stay null until attachView.
 */
package com.ca.jalvabex.customer.app.userinfo.presenter;

import dagger.internal.Factory;

public final class InputCodePresenter_Factory implements Factory<InputCodePresenter> {
  private static final InputCodePresenter_Factory INSTANCE = new InputCodePresenter_Factory();

  @Override
  public InputCodePresenter get() {
    return new InputCodePresenter();
  }

  public static InputCodePresenter_Factory create() {
    return INSTANCE;
  }
}
