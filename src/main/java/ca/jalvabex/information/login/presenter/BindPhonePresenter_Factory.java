/*
 * Dagger factory that is shared as one static instance and returns a new BindPhonePresenter on
 * each get, since the injected constructor takes no arguments.
 */
package ca.jalvabex.information.login.presenter;

import dagger.internal.Factory;

public final class BindPhonePresenter_Factory implements Factory<BindPhonePresenter> {
  private static final BindPhonePresenter_Factory INSTANCE = new BindPhonePresenter_Factory();

  @Override
  public BindPhonePresenter get() {
    return new BindPhonePresenter();
  }

  public static BindPhonePresenter_Factory create() {
    return INSTANCE;
  }
}
