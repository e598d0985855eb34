/*
 * Injects UserInfoActivity's presenter for Dagger: create wraps a Provider of UserInfoPresenter.
 * Each injectMembers call takes a value from that provider and hands it, with the activity, to
 * BaseActivity_MembersInjector.injectMPresenter, which assigns it. Whether repeated calls share
 * one presenter depends on the provider's binding.
 */
package com.ca.jalvabex.customer.app.userinfo.view;

import ca.jalvabex.common.base.view.BaseActivity_MembersInjector;

import com.ca.jalvabex.customer.app.userinfo.presenter.UserInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserInfoActivity_MembersInjector implements MembersInjector<UserInfoActivity> {
  private final Provider<UserInfoPresenter> mPresenterProvider;

  public UserInfoActivity_MembersInjector(Provider<UserInfoPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UserInfoActivity> create(
      Provider<UserInfoPresenter> mPresenterProvider) {
    return new UserInfoActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UserInfoActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
