/*
 * Injects the presenter into a CouponsCodeFragment. Each injectMembers call asks the stored
 * provider for a CouponsCodePresenter and passes it to
 * BaseFragment_MembersInjector.injectMPresenter for that instance. The constructor and create only
 * store the provider.
 */
package com.ca.jalvabex.customer.business.coupons;

import ca.jalvabex.common.base.view.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponsCodeFragment_MembersInjector implements MembersInjector<CouponsCodeFragment> {
  private final Provider<CouponsCodePresenter> mPresenterProvider;

  public CouponsCodeFragment_MembersInjector(
      Provider<CouponsCodePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CouponsCodeFragment> create(
      Provider<CouponsCodePresenter> mPresenterProvider) {
    return new CouponsCodeFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CouponsCodeFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
