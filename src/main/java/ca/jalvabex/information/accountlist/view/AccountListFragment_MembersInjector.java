/*
 * Injects the presenter into an AccountListFragment: each injectMembers call takes one presenter
 * from the provider and passes it to BaseFragment's injector method for the mPresenter field.
 * create wraps the given provider in a new injector.
 */
package ca.jalvabex.information.accountlist.view;

import ca.jalvabex.common.base.view.BaseFragment_MembersInjector;
import ca.jalvabex.information.accountlist.presenter.AccountListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
})
public final class AccountListFragment_MembersInjector implements MembersInjector<AccountListFragment> {
  private final Provider<AccountListPresenter> mPresenterProvider;

  public AccountListFragment_MembersInjector(Provider<AccountListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AccountListFragment> create(
      Provider<AccountListPresenter> mPresenterProvider) {
    return new AccountListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AccountListFragment instance) {
    // The provider is asked again on every injection, so each fragment gets whatever instance it
    // returns, a new one when backed by AccountListPresenter_Factory.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
