/*
 * Gives a GoodsListFragment its presenter. injectMembers takes one GoodsListPresenter from the
 * held provider and passes it, with the fragment, to the BaseFragment injection helper that sets
 * mPresenter.
 */
package com.ca.jalvabex.customer.app.storedetails.view;

import ca.jalvabex.common.base.view.BaseFragment_MembersInjector;

import com.ca.jalvabex.customer.app.storedetails.presenter.GoodsListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoodsListFragment_MembersInjector implements MembersInjector<GoodsListFragment> {
  /**
   * Whether fragments share a presenter depends on this provider's scope, not on this class.
   */
  private final Provider<GoodsListPresenter> mPresenterProvider;

  public GoodsListFragment_MembersInjector(Provider<GoodsListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GoodsListFragment> create(
      Provider<GoodsListPresenter> mPresenterProvider) {
    return new GoodsListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GoodsListFragment instance) {
    // Runs once per fragment instance that is injected.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
