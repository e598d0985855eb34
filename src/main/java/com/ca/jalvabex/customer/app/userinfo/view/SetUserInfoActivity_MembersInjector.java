package com.ca.jalvabex.customer.app.userinfo.view;

import ca.jalvabex.common.base.view.BaseActivity_MembersInjector;

import com.ca.jalvabex.customer.app.userinfo.presenter.SetUserInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the activity's presenter from the provider. Whether each call gets a new instance depends
 * on the provider's scope.
 */
public final class SetUserInfoActivity_MembersInjector implements MembersInjector<SetUserInfoActivity> {
  private final Provider<SetUserInfoPresenter> mPresenterProvider;

  public SetUserInfoActivity_MembersInjector(Provider<SetUserInfoPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Same as calling the constructor; it exists so callers can hold a MembersInjector type.
   */
  public static MembersInjector<SetUserInfoActivity> create(
      Provider<SetUserInfoPresenter> mPresenterProvider) {
    return new SetUserInfoActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SetUserInfoActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
