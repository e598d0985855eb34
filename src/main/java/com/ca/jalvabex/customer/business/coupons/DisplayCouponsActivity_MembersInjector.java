/*
 * Injects the presenter into a DisplayCouponsActivity. Each injectMembers call takes one presenter
 * from the provider and passes it to BaseActivity_MembersInjector.injectMPresenter, which sets it
 * on the activity.
 */
package com.ca.jalvabex.customer.business.coupons;

import ca.jalvabex.common.base.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DisplayCouponsActivity_MembersInjector implements MembersInjector<DisplayCouponsActivity> {
  private final Provider<DisplayCouponsPresenter> mPresenterProvider;

  public DisplayCouponsActivity_MembersInjector(
      Provider<DisplayCouponsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static alternative to the constructor for wiring code; it keeps the given provider unchanged.
   */
  public static MembersInjector<DisplayCouponsActivity> create(
      Provider<DisplayCouponsPresenter> mPresenterProvider) {
    return new DisplayCouponsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DisplayCouponsActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
