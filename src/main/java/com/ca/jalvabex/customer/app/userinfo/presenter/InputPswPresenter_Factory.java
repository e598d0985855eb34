/*
 * Dagger factory for InputPswPresenter; create returns one shared stateless instance, and each get
 * builds a new presenter through the no-argument constructor.
 */
package com.ca.jalvabex.customer.app.userinfo.presenter;

import dagger.internal.Factory;

public final class InputPswPresenter_Factory implements Factory<InputPswPresenter> {
  private static final InputPswPresenter_Factory INSTANCE = new InputPswPresenter_Factory();

  @Override
  public InputPswPresenter get() {
    return new InputPswPresenter();
  }

  public static InputPswPresenter_Factory create() {
    return INSTANCE;
  }
}
