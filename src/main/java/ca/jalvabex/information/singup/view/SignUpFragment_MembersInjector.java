/*
 * Injects a SignUpFragment for Dagger. The provider given to the constructor or to create is
 * stored, and each injectMembers call takes one SignUpPresenter from it and sets it as the
 * fragment's presenter through the base fragment injector. It keeps no other state.
 */
package ca.jalvabex.information.singup.view;

import ca.jalvabex.common.base.view.BaseFragment_MembersInjector;
import ca.jalvabex.information.singup.presenter.SignUpPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpFragment_MembersInjector implements MembersInjector<SignUpFragment> {
  private final Provider<SignUpPresenter> mPresenterProvider;

  public SignUpFragment_MembersInjector(Provider<SignUpPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SignUpFragment> create(Provider<SignUpPresenter> mPresenterProvider
      ) {
    return new SignUpFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SignUpFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
