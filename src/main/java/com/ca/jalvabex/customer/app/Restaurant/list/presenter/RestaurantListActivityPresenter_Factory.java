/*
 * Dagger factory that builds a new presenter on every get call. create returns one shared factory
 * instance, and the presenter itself is cached by the component's DoubleCheck wrapper.
 */
package com.ca.jalvabex.customer.app.Restaurant.list.presenter;

import dagger.internal.Factory;

public final class RestaurantListActivityPresenter_Factory implements Factory<RestaurantListActivityPresenter> {
  private static final RestaurantListActivityPresenter_Factory INSTANCE =
      new RestaurantListActivityPresenter_Factory();

  @Override
  public RestaurantListActivityPresenter get() {
    return new RestaurantListActivityPresenter();
  }

  public static RestaurantListActivityPresenter_Factory create() {
    return INSTANCE;
  }

}
