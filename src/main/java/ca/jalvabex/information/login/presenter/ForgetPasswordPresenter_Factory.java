/*
 * Dagger factory for ForgetPasswordPresenter. create() returns one shared stateless INSTANCE, and
 * each get() call builds a new presenter through the no-argument constructor.
 */
package ca.jalvabex.information.login.presenter;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ForgetPasswordPresenter_Factory implements Factory<ForgetPasswordPresenter> {
  private static final ForgetPasswordPresenter_Factory INSTANCE = new ForgetPasswordPresenter_Factory();

  @Override
  public ForgetPasswordPresenter get() {
    return new ForgetPasswordPresenter();
  }

  public static ForgetPasswordPresenter_Factory create() {
    return INSTANCE;
  }
}
