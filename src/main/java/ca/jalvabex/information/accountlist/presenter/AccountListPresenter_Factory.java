/*
 * Supplies AccountListPresenter instances for injection: create() returns one shared factory
 * object, and every get() on it builds a new presenter.
 */
package ca.jalvabex.information.accountlist.presenter;

import dagger.internal.Factory;

public final class AccountListPresenter_Factory implements Factory<AccountListPresenter> {
  private static final AccountListPresenter_Factory INSTANCE = new AccountListPresenter_Factory();

  @Override
  public AccountListPresenter get() {
    return new AccountListPresenter();
  }

  public static AccountListPresenter_Factory create() {
    return INSTANCE;
  }
}
