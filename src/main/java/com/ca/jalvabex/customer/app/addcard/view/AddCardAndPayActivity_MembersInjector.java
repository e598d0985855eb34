/*
 * Supplies AddCardAndPayActivity with its AndCardAndPayPresenter by taking one instance from the
 * provider and storing it through the base activity's presenter setter. The provider is asked
 * again on every injectMembers call, so one injector can give separate activities separate
 * presenters unless its provider is scoped.
 */
package com.ca.jalvabex.customer.app.addcard.view;

import ca.jalvabex.common.base.view.BaseActivity_MembersInjector;

import com.ca.jalvabex.customer.app.addcard.presenter.AndCardAndPayPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddCardAndPayActivity_MembersInjector implements MembersInjector<AddCardAndPayActivity> {
  private final Provider<AndCardAndPayPresenter> mPresenterProvider;

  public AddCardAndPayActivity_MembersInjector(
      Provider<AndCardAndPayPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddCardAndPayActivity> create(
      Provider<AndCardAndPayPresenter> mPresenterProvider) {
    return new AddCardAndPayActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddCardAndPayActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
