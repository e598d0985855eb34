/*
 * Dagger members injector for CouponsFragment: each injectMembers call takes a CouponsPresenter
 * from the provider and sets it as the fragment's presenter through the base fragment's injector.
 */
package com.ca.jalvabex.customer.business.coupons;

import ca.jalvabex.common.base.view.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponsFragment_MembersInjector implements MembersInjector<CouponsFragment> {
  private final Provider<CouponsPresenter> mPresenterProvider;

  public CouponsFragment_MembersInjector(Provider<CouponsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CouponsFragment> create(
      Provider<CouponsPresenter> mPresenterProvider) {
    return new CouponsFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CouponsFragment instance) {
    // get is called on every injection, so whether fragments share a presenter depends on the
    // provider's scope.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
