/*
 * Dagger Factory for UploadingSurePresenter: create() shares one static instance, and each get()
 * returns a new presenter whose use cases stay null until attachView.
 */
package com.ca.jalvabex.customer.app.userinfo.presenter;

import dagger.internal.Factory;

public final class UploadingSurePresenter_Factory implements Factory<UploadingSurePresenter> {
  private static final UploadingSurePresenter_Factory INSTANCE = new UploadingSurePresenter_Factory();

  @Override
  public UploadingSurePresenter get() {
    return new UploadingSurePresenter();
  }

  public static UploadingSurePresenter_Factory create() {
    return INSTANCE;
  }
}
