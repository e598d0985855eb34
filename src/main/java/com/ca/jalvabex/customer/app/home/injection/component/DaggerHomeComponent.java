/*
 * Builds the object graph for the home screen and fills in a HomeFragment's presenter. The Builder
 * must be given a HomeModule before build(), and initialize() then sets up cached providers for
 * the context, the ApiService and the MainDataManager. Each inject call builds a new HomePresenter
 * with new list, home and restaurant data managers. All of them share this component's single
 * ApiService.
 */
package com.ca.jalvabex.customer.app.home.injection.component;

import android.content.Context;

import ca.jalvabex.common.base.view.BaseFragment_MembersInjector;

import com.ca.jalvabex.customer.app.Restaurant.common.datamanager.RestaurantListDataManager;
import com.ca.jalvabex.customer.app.chrestaurant.datamanager.ChRestaurantDataManager;
import com.ca.jalvabex.customer.app.home.datamanager.ChHomeDataManager;
import com.ca.jalvabex.customer.app.home.fragment.HomeFragment;
import com.ca.jalvabex.customer.app.home.injection.module.HomeModule;
import com.ca.jalvabex.customer.app.home.injection.module.HomeModule_ProvideContextFactory;
import com.ca.jalvabex.customer.app.home.presenter.HomePresenter;
import com.ca.jalvabex.customer.app.main.datamanager.MainDataManager;
import com.ca.jalvabex.customer.app.main.datamanager.MainDataManager_Factory;
import com.ca.jalvabex.customer.refactor.net.ApiService;
import com.ca.jalvabex.customer.refactor.net.ApiService_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerHomeComponent implements HomeComponent {
  private Provider<Context> provideContextProvider;

  private Provider<ApiService> apiServiceProvider;

  private Provider<MainDataManager> mainDataManagerProvider;

  private DaggerHomeComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Not cached, so each call makes a new manager around the shared ApiService, as do the two
   * methods below.
   */
  private RestaurantListDataManager getRestaurantListDataManager() {
    return new RestaurantListDataManager(apiServiceProvider.get());
  }

  private ChHomeDataManager getChHomeDataManager() {
    return new ChHomeDataManager(apiServiceProvider.get());
  }

  private ChRestaurantDataManager getChRestaurantDataManager() {
    return new ChRestaurantDataManager(apiServiceProvider.get());
  }

  /**
   * Argument order must match the HomePresenter constructor; only the context and MainDataManager
   * are shared across presenters.
   */
  private HomePresenter getHomePresenter() {
    return new HomePresenter(
        provideContextProvider.get(),
        mainDataManagerProvider.get(),
        getRestaurantListDataManager(),
        getChHomeDataManager(),
        getChRestaurantDataManager());
  }

  /**
   * DoubleCheck makes each provider return one instance for this component's lifetime;
   * apiServiceProvider must be assigned before mainDataManagerProvider, whose factory takes it.
   */
  private void initialize(final Builder builder) {
    this.provideContextProvider = DoubleCheck.provider(
        HomeModule_ProvideContextFactory.create(builder.homeModule));
    this.apiServiceProvider = DoubleCheck.provider(ApiService_Factory.create());
    this.mainDataManagerProvider = DoubleCheck.provider(MainDataManager_Factory.create(apiServiceProvider));
  }

  @Override
  public void inject(HomeFragment fragment) {
    injectHomeFragment(fragment);
  }

  private HomeFragment injectHomeFragment(HomeFragment instance) {
    // Hands a newly built presenter to the base-fragment injector, so injecting the same fragment
    // twice replaces its presenter.
    BaseFragment_MembersInjector.injectMPresenter(instance, getHomePresenter());
    return instance;
  }


  public static final class Builder {
    private HomeModule homeModule;

    private Builder() {
    }

    public HomeComponent build() {
      // Fails fast here because the context provider cannot be created without the module.
      if (homeModule == null) {
        throw new IllegalStateException(HomeModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerHomeComponent(this);
    }

    public Builder homeModule(HomeModule homeModule) {
      // A null module is rejected when set rather than later in build().
      this.homeModule = Preconditions.checkNotNull(homeModule);
      return this;
    }
  }
}
