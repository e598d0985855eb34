/*
 * Sets the presenter on a PayFailureActivity. Each injectMembers call fetches one instance from
 * the provider and hands it to the base activity's injector, which fills mPresenter. The
 * constructor and create only store the provider.
 */
package com.ca.jalvabex.customer.app.payment.view;

import ca.jalvabex.common.base.view.BaseActivity_MembersInjector;

import com.ca.jalvabex.customer.app.payment.presenter.PayFailurePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayFailureActivity_MembersInjector implements MembersInjector<PayFailureActivity> {
  private final Provider<PayFailurePresenter> mPresenterProvider;

  public PayFailureActivity_MembersInjector(Provider<PayFailurePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PayFailureActivity> create(
      Provider<PayFailurePresenter> mPresenterProvider) {
    return new PayFailureActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PayFailureActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
