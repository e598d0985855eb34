/*
 * Wires the restaurant list activity to its presenter. build or create makes a component whose
 * initialize wraps the presenter factory in DoubleCheck, so each component instance hands out a
 * single presenter. inject then sets that presenter into the activity's mPresenter field through
 * the base activity's members injector.
 */
package com.ca.jalvabex.customer.app.Restaurant.list.injection.component;

import ca.jalvabex.common.base.view.BaseActivity_MembersInjector;

import com.ca.jalvabex.customer.app.Restaurant.list.presenter.RestaurantListActivityPresenter;
import com.ca.jalvabex.customer.app.Restaurant.list.presenter.RestaurantListActivityPresenter_Factory;
import com.ca.jalvabex.customer.app.Restaurant.list.view.RestaurantListActivity;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class DaggerRestListActComponent implements RestListActComponent {
  private Provider<RestaurantListActivityPresenter>
      restaurantListActivityPresenterProvider;

  private DaggerRestListActComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static RestListActComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // DoubleCheck caches the first presenter the factory builds, so repeated get calls on this
    // component return the same instance.
    this.restaurantListActivityPresenterProvider =
        DoubleCheck.provider(
            RestaurantListActivityPresenter_Factory.create());
  }

  @Override
  public void inject(RestaurantListActivity mainActivity) {
    injectRestaurantListActivity(mainActivity);
  }

  private RestaurantListActivity injectRestaurantListActivity(RestaurantListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, restaurantListActivityPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private Builder() {
    }

    public RestListActComponent build() {
      return new DaggerRestListActComponent(this);
    }
  }
}
