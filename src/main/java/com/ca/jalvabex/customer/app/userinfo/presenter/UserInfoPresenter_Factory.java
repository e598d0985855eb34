/*
 * Dagger Factory for UserInfoPresenter: create() returns one shared static factory, and every
 * get() constructs a separate presenter.
 */
package com.ca.jalvabex.customer.app.userinfo.presenter;

import dagger.internal.Factory;

public final class UserInfoPresenter_Factory implements Factory<UserInfoPresenter> {
  private static final UserInfoPresenter_Factory INSTANCE = new UserInfoPresenter_Factory();

  @Override
  public UserInfoPresenter get() {
    return new UserInfoPresenter();
  }

  public static UserInfoPresenter_Factory create() {
    return INSTANCE;
  }
}
