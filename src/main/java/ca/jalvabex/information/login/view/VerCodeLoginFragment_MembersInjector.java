/*
 * Gives VerCodeLoginFragment its presenter. Each injectMembers call takes one presenter from the
 * Dagger provider and hands it to the base fragment's injector.
 */
package ca.jalvabex.information.login.view;

import ca.jalvabex.common.base.view.BaseFragment_MembersInjector;
import ca.jalvabex.information.login.presenter.VerLoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerCodeLoginFragment_MembersInjector implements MembersInjector<VerCodeLoginFragment> {
  private final Provider<VerLoginPresenter> mPresenterProvider;

  public VerCodeLoginFragment_MembersInjector(Provider<VerLoginPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<VerCodeLoginFragment> create(Provider<VerLoginPresenter> mPresenterProvider) {
    return new VerCodeLoginFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(VerCodeLoginFragment instance) {
    // Calls get() on every injection; whether that gives a new instance depends on the provider
    // passed in.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
