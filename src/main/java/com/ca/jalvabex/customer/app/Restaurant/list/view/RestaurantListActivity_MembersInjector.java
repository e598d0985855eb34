/*
 * Dagger members injector for the restaurant list activity. It holds a presenter provider, and on
 * injectMembers it fetches a presenter from that provider and sets it into the activity's
 * mPresenter through the base activity's injector. Whether the presenter is shared depends on the
 * provider given to create or the constructor.
 */
package com.ca.jalvabex.customer.app.Restaurant.list.view;

import ca.jalvabex.common.base.view.BaseActivity_MembersInjector;

import com.ca.jalvabex.customer.app.Restaurant.list.presenter.RestaurantListActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RestaurantListActivity_MembersInjector implements MembersInjector<RestaurantListActivity> {
  private final Provider<RestaurantListActivityPresenter> mPresenterProvider;

  public RestaurantListActivity_MembersInjector(
      Provider<RestaurantListActivityPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RestaurantListActivity> create(
      Provider<RestaurantListActivityPresenter> mPresenterProvider) {
    return new RestaurantListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RestaurantListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
