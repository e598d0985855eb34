/*
 * Dagger factory that builds LoginPresenter through its no-argument constructor.
 */
package ca.jalvabex.information.login.presenter;

import dagger.internal.Factory;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  /**
   * The factory holds no state, so create() hands out this one shared instance.
   */
  private static final LoginPresenter_Factory INSTANCE = new LoginPresenter_Factory();

  @Override
  public LoginPresenter get() {
    // Each call builds a fresh presenter.
    return new LoginPresenter();
  }

  public static LoginPresenter_Factory create() {
    return INSTANCE;
  }
}
