/*
 * Dagger factory that creates VerLoginPresenter through its no-argument constructor.
 */
package ca.jalvabex.information.login.presenter;

import dagger.internal.Factory;

public final class VerLoginPresenter_Factory implements Factory<VerLoginPresenter> {
  /**
   * The factory keeps no state, so create() always returns this single instance.
   */
  private static final VerLoginPresenter_Factory INSTANCE = new VerLoginPresenter_Factory();

  @Override
  public VerLoginPresenter get() {
    // A new presenter is built each time get is called.
    return new VerLoginPresenter();
  }

  public static VerLoginPresenter_Factory create() {
    return INSTANCE;
  }
}
