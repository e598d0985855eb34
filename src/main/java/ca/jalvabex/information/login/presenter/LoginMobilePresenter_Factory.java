/*
 * Dagger factory for LoginMobilePresenter. create() returns one shared INSTANCE, and every get()
 * call builds a new presenter.
 */
package ca.jalvabex.information.login.presenter;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginMobilePresenter_Factory implements Factory<LoginMobilePresenter> {
  private static final LoginMobilePresenter_Factory INSTANCE = new LoginMobilePresenter_Factory();

  @Override
  public LoginMobilePresenter get() {
    return new LoginMobilePresenter();
  }

  public static LoginMobilePresenter_Factory create() {
    return INSTANCE;
  }
}
