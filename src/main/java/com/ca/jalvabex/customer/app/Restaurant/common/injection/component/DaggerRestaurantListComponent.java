/*
 * Wires the object graph for the restaurant list screen and gives a RestaurantListFragment its
 * presenter. initialize links providers in dependency order: the ApiService provider feeds the
 * data manager factory, and that factory together with the module's adapter factory feeds the
 * presenter factory. The ApiService and presenter providers are wrapped in DoubleCheck, so each
 * component instance yields one of each however many fragments it injects. The data manager and
 * adapter factories create a new object on every get.
 */
package com.ca.jalvabex.customer.app.Restaurant.common.injection.component;

import ca.jalvabex.common.base.view.BaseFragment_MembersInjector;

import com.ca.jalvabex.customer.app.Restaurant.common.RestaurantListFragment;
import com.ca.jalvabex.customer.app.Restaurant.common.datamanager.RestaurantListDataManager_Factory;
import com.ca.jalvabex.customer.app.Restaurant.common.injection.module.RestaurantListModule;
import com.ca.jalvabex.customer.app.Restaurant.common.injection.module.RestaurantListModule_ProvideIRestaurantListAdapterFactory;
import com.ca.jalvabex.customer.app.Restaurant.common.presenter.RestaurantListFragmentPresenter;
import com.ca.jalvabex.customer.app.Restaurant.common.presenter.RestaurantListFragmentPresenter_Factory;
import com.ca.jalvabex.customer.refactor.net.ApiService;
import com.ca.jalvabex.customer.refactor.net.ApiService_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRestaurantListComponent implements RestaurantListComponent {
  private Provider<ApiService> apiServiceProvider;

  private RestaurantListDataManager_Factory restaurantListDataManagerProvider;

  private RestaurantListModule_ProvideIRestaurantListAdapterFactory provideIRestaurantListAdapterProvider;

  private Provider<RestaurantListFragmentPresenter> restaurantListFragmentPresenterProvider;

  private DaggerRestaurantListComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static RestaurantListComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Must come first, because the data manager factory in the next step takes it.
    this.apiServiceProvider = DoubleCheck.provider(ApiService_Factory.create());

    this.restaurantListDataManagerProvider =
        RestaurantListDataManager_Factory.create(apiServiceProvider);

    // Reads the module from the builder; by this point build has already filled in a default if
    // none was set.
    this.provideIRestaurantListAdapterProvider =
        RestaurantListModule_ProvideIRestaurantListAdapterFactory.create(builder.restaurantListModule);

    // Memoized: the first get builds the presenter, and every later get returns that same
    // instance.
    this.restaurantListFragmentPresenterProvider =
        DoubleCheck.provider(
            RestaurantListFragmentPresenter_Factory.create(
                restaurantListDataManagerProvider, provideIRestaurantListAdapterProvider));
  }

  @Override
  public void inject(RestaurantListFragment fragment) {
    injectRestaurantListFragment(fragment);
  }

  private RestaurantListFragment injectRestaurantListFragment(RestaurantListFragment instance) {
    // The presenter provider is memoized, so fragments injected by the same component share one
    // presenter.
    BaseFragment_MembersInjector.injectMPresenter(instance, restaurantListFragmentPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private RestaurantListModule restaurantListModule;

    private Builder() {}

    public RestaurantListComponent build() {
      // A missing module is replaced by a new RestaurantListModule rather than causing a failure.
      if (restaurantListModule == null) {
        this.restaurantListModule = new RestaurantListModule();
      }
      return new DaggerRestaurantListComponent(this);
    }

    public Builder restaurantListModule(RestaurantListModule restaurantListModule) {
      // A null module throws NullPointerException here, not later at build time.
      this.restaurantListModule = Preconditions.checkNotNull(restaurantListModule);
      return this;
    }
  }
}
