/*
 * Gives a LoginMobileFragment its presenter. create wraps a Provider, and injectMembers passes the
 * provider's value to the base fragment's presenter setter.
 */
package ca.jalvabex.information.login.view;

import ca.jalvabex.common.base.view.BaseFragment_MembersInjector;
import ca.jalvabex.information.login.presenter.LoginMobilePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginMobileFragment_MembersInjector implements MembersInjector<LoginMobileFragment> {
  private final Provider<LoginMobilePresenter> mPresenterProvider;

  public LoginMobileFragment_MembersInjector(
      Provider<LoginMobilePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LoginMobileFragment> create(
      Provider<LoginMobilePresenter> mPresenterProvider) {
    return new LoginMobileFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LoginMobileFragment instance) {
    // get() runs on each injection, so presenter sharing between fragments depends on the
    // provider, not on this class.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
