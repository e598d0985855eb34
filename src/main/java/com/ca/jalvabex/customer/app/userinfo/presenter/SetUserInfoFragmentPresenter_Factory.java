/*
 * Supplies SetUserInfoFragmentPresenter objects through a dagger Factory: one shared factory
 * object builds a fresh presenter on every get() call.
 */
package com.ca.jalvabex.customer.app.userinfo.presenter;

import dagger.internal.Factory;

public final class SetUserInfoFragmentPresenter_Factory implements Factory<SetUserInfoFragmentPresenter> {
  private static final SetUserInfoFragmentPresenter_Factory INSTANCE = new SetUserInfoFragmentPresenter_Factory();

  @Override
  public SetUserInfoFragmentPresenter get() {
    return new SetUserInfoFragmentPresenter();
  }

  public static SetUserInfoFragmentPresenter_Factory create() {
    return INSTANCE;
  }
}
