/*
 * Supplies AddBankCardActivity with its AddCardPresenter by taking one instance from the provider
 * and storing it through the base activity's presenter setter. Each injectMembers call asks the
 * provider again, so whether instances are shared depends on how that provider is scoped.
 */
package com.ca.jalvabex.customer.app.addcard.view;

import ca.jalvabex.common.base.view.BaseActivity_MembersInjector;

import com.ca.jalvabex.customer.app.addcard.presenter.AddCardPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddBankCardActivity_MembersInjector implements MembersInjector<AddBankCardActivity> {
  private final Provider<AddCardPresenter> mPresenterProvider;

  public AddBankCardActivity_MembersInjector(
      Provider<AddCardPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddBankCardActivity> create(
      Provider<AddCardPresenter> mPresenterProvider) {
    return new AddBankCardActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddBankCardActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
