/*
 * Dagger members injector for the email screen. It takes a presenter from the provider and hands
 * it to the base activity's presenter field through BaseActivity_MembersInjector.
 */
package com.ca.jalvabex.customer.app.splash.email;

import ca.jalvabex.common.base.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckEmailActivity_MembersInjector
    implements MembersInjector<CheckEmailActivity> {
  private final Provider<CheckEmailPresenter> mPresenterProvider;

  public CheckEmailActivity_MembersInjector(Provider<CheckEmailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CheckEmailActivity> create(Provider<CheckEmailPresenter> mPresenterProvider) {
    return new CheckEmailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CheckEmailActivity instance) {
    // Calls the provider once per injection. Whether that yields a shared or a new presenter
    // depends on the provider passed in.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
