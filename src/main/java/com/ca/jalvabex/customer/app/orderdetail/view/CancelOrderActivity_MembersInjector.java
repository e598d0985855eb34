/*
 * Sets the presenter field of a CancelOrderActivity from a Provider, handing the assignment to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.ca.jalvabex.customer.app.orderdetail.view;

import ca.jalvabex.common.base.view.BaseActivity_MembersInjector;

import com.ca.jalvabex.customer.app.orderdetail.presenter.CancelOrderPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CancelOrderActivity_MembersInjector implements MembersInjector<CancelOrderActivity> {
  private final Provider<CancelOrderPresenter> mPresenterProvider;

  public CancelOrderActivity_MembersInjector(
      Provider<CancelOrderPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<CancelOrderActivity> create(
      Provider<CancelOrderPresenter> mPresenterProvider) {
    return new CancelOrderActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CancelOrderActivity instance) {
    // Calls get() on every injection, so whether activities share a presenter depends on how the
    // provider is scoped.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
