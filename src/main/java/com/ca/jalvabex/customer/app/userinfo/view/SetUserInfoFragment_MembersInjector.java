/*
 * Supplies SetUserInfoFragment with its presenter for Dagger. create wraps a Provider, and
 * injectMembers takes a presenter from it and passes it to
 * BaseFragment_MembersInjector.injectMPresenter, which sets the inherited presenter field.
 */
package com.ca.jalvabex.customer.app.userinfo.view;

import ca.jalvabex.common.base.view.BaseFragment_MembersInjector;

import com.ca.jalvabex.customer.app.userinfo.presenter.SetUserInfoFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetUserInfoFragment_MembersInjector implements MembersInjector<SetUserInfoFragment> {
  /**
   * Kept for the life of this injector, so every injectMembers call reads from the same provider.
   */
  private final Provider<SetUserInfoFragmentPresenter> mPresenterProvider;

  public SetUserInfoFragment_MembersInjector(Provider<SetUserInfoFragmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SetUserInfoFragment> create(
      Provider<SetUserInfoFragmentPresenter> mPresenterProvider) {
    return new SetUserInfoFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SetUserInfoFragment instance) {
    // Calls get on the provider for each injectMembers call; whether that gives a new presenter
    // depends on the provider's binding.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
