/*
 * Gives a MerchantInfoActivity its presenter. injectMembers takes one MerchantInfoPresenter from
 * the held provider and passes it, with the activity, to the BaseActivity injection helper, which
 * sets the activity's mPresenter.
 */
package com.ca.jalvabex.customer.app.storedetails.view;

import ca.jalvabex.common.base.view.BaseActivity_MembersInjector;

import com.ca.jalvabex.customer.app.storedetails.presenter.MerchantInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MerchantInfoActivity_MembersInjector implements MembersInjector<MerchantInfoActivity> {
  /**
   * Whether activities share a presenter depends on this provider's scope.
   */
  private final Provider<MerchantInfoPresenter> mPresenterProvider;

  public MerchantInfoActivity_MembersInjector(Provider<MerchantInfoPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MerchantInfoActivity> create(
      Provider<MerchantInfoPresenter> mPresenterProvider) {
    return new MerchantInfoActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MerchantInfoActivity instance) {
    // Calls get() once for each activity that is injected.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
