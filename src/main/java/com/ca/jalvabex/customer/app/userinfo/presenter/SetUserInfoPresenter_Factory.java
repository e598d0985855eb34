/*
 * Dagger Factory for SetUserInfoPresenter: create() returns one shared static factory, and each
 * get() builds a new presenter.
 */
package com.ca.jalvabex.customer.app.userinfo.presenter;

import dagger.internal.Factory;

public final class SetUserInfoPresenter_Factory implements Factory<SetUserInfoPresenter> {
  private static final SetUserInfoPresenter_Factory INSTANCE = new SetUserInfoPresenter_Factory();

  @Override
  public SetUserInfoPresenter get() {
    return new SetUserInfoPresenter();
  }

  public static SetUserInfoPresenter_Factory create() {
    return INSTANCE;
  }
}
