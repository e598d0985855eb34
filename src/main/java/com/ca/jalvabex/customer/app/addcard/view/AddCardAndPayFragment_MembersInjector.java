/*
 * Supplies AddCardAndPayFragment with an AddBankCardPresenter, a different presenter type from the
 * one its host activities receive, and stores it through the base fragment's presenter setter. The
 * provider is asked again on every injectMembers call, so each injected fragment may get its own
 * instance.
 */
package com.ca.jalvabex.customer.app.addcard.view;

import ca.jalvabex.common.base.view.BaseFragment_MembersInjector;

import com.ca.jalvabex.customer.app.addcard.presenter.AddBankCardPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddCardAndPayFragment_MembersInjector implements MembersInjector<AddCardAndPayFragment> {
  private final Provider<AddBankCardPresenter> mPresenterProvider;

  public AddCardAndPayFragment_MembersInjector(
      Provider<AddBankCardPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddCardAndPayFragment> create(
      Provider<AddBankCardPresenter> mPresenterProvider) {
    return new AddCardAndPayFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddCardAndPayFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
