/*
 * Sets the presenter on a CouponsFragmentNew: create wraps a presenter provider, and each
 * injectMembers call takes an instance from it and hands it to
 * BaseFragment_MembersInjector.injectMPresenter.
 */
package com.ca.jalvabex.customer.business.coupons;

import ca.jalvabex.common.base.view.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponsFragmentNew_MembersInjector implements MembersInjector<CouponsFragmentNew> {
  private final Provider<CouponsPresenterNew> mPresenterProvider;

  public CouponsFragmentNew_MembersInjector(Provider<CouponsPresenterNew> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CouponsFragmentNew> create(
      Provider<CouponsPresenterNew> mPresenterProvider) {
    return new CouponsFragmentNew_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CouponsFragmentNew instance) {
    // get() is called on every injection, so whether instances are shared depends on the
    // provider's binding scope.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
