/*
 * Dagger members injector that fills the presenter field of the edit fragment. create wraps a
 * provider in a new injector. Each injectMembers call takes one presenter from that provider and
 * hands it to the base fragment injector, which sets mPresenter.
 */
package com.ca.jalvabex.customer.app.userinfo.view.authentication;

import ca.jalvabex.common.base.view.BaseFragment_MembersInjector;

import com.ca.jalvabex.customer.app.userinfo.presenter.AuthenticationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthenticationEditFragment_MembersInjector
    implements MembersInjector<AuthenticationEditFragment> {
  private final Provider<AuthenticationPresenter> mPresenterProvider;

  public AuthenticationEditFragment_MembersInjector(
      Provider<AuthenticationPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AuthenticationEditFragment> create(
      Provider<AuthenticationPresenter> mPresenterProvider) {
    return new AuthenticationEditFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AuthenticationEditFragment instance) {
    // get is called once per injection, so whether instances are shared depends on the provider's
    // scope.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
