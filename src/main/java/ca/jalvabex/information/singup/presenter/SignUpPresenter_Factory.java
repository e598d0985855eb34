/*
 * Dagger factory: get() returns a new SignUpPresenter each time, and create() always returns one
 * shared factory instance.
 */
package ca.jalvabex.information.singup.presenter;

import dagger.internal.Factory;

public final class SignUpPresenter_Factory implements Factory<SignUpPresenter> {
  private static final SignUpPresenter_Factory INSTANCE = new SignUpPresenter_Factory();

  @Override
  public SignUpPresenter get() {
    return new SignUpPresenter();
  }

  public static SignUpPresenter_Factory create() {
    return INSTANCE;
  }
}
