/*
 * Dagger factory for AuthenticationPresenter: create hands out one shared stateless instance, and
 * each get call builds a new presenter through the no-argument constructor.
 */
package com.ca.jalvabex.customer.app.userinfo.presenter;

import dagger.internal.Factory;

public final class AuthenticationPresenter_Factory implements Factory<AuthenticationPresenter> {
  private static final AuthenticationPresenter_Factory INSTANCE = new AuthenticationPresenter_Factory();

  @Override
  public AuthenticationPresenter get() {
    return new AuthenticationPresenter();
  }

  public static AuthenticationPresenter_Factory create() {
    return INSTANCE;
  }
}
