/*
 * Sets the home presenter on an EnHomeFragment by taking a presenter from the given Provider and
 * handing it to the base fragment's injector.
 */
package com.ca.jalvabex.customer.app.home.fragment;

import ca.jalvabex.common.base.view.BaseFragment_MembersInjector;

import com.ca.jalvabex.customer.app.home.presenter.HomePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnHomeFragment_MembersInjector implements MembersInjector<EnHomeFragment> {
  private final Provider<HomePresenter> mPresenterProvider;

  public EnHomeFragment_MembersInjector(Provider<HomePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<EnHomeFragment> create(Provider<HomePresenter> mPresenterProvider) {
    return new EnHomeFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(EnHomeFragment instance) {
    // Calls the provider once for each injection, so the provider decides whether instances are
    // shared.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
