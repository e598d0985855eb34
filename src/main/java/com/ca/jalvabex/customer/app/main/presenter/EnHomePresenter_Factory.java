/*
 * Builds EnHomePresenter instances for Dagger. It holds one Provider for each constructor argument
 * and asks each provider for a value every time get is called. It keeps no instance of its own, so
 * scoping depends on the providers and the component that uses this factory.
 */
package com.ca.jalvabex.customer.app.main.presenter;

import android.content.Context;

import com.ca.jalvabex.customer.app.Restaurant.common.datamanager.RestaurantListDataManager;
import com.ca.jalvabex.customer.app.main.datamanager.MainDataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnHomePresenter_Factory implements Factory<EnHomePresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<MainDataManager> mainDataManagerProvider;

  private final Provider<RestaurantListDataManager> restaurantListDataManagerProvider;

  public EnHomePresenter_Factory(Provider<Context> contextProvider,
      Provider<MainDataManager> mainDataManagerProvider,
      Provider<RestaurantListDataManager> restaurantListDataManagerProvider) {
    this.contextProvider = contextProvider;
    this.mainDataManagerProvider = mainDataManagerProvider;
    this.restaurantListDataManagerProvider = restaurantListDataManagerProvider;
  }

  /**
   * A new presenter is built on each call, using the current values from the three providers in
   * constructor order.
   */
  @Override
  public EnHomePresenter get() {
    return new EnHomePresenter(contextProvider.get(), mainDataManagerProvider.get(), restaurantListDataManagerProvider.get());
  }

  /**
   * Static entry point that only wraps the given providers; no provider is called until get is.
   */
  public static EnHomePresenter_Factory create(Provider<Context> contextProvider,
      Provider<MainDataManager> mainDataManagerProvider,
      Provider<RestaurantListDataManager> restaurantListDataManagerProvider) {
    return new EnHomePresenter_Factory(contextProvider, mainDataManagerProvider, restaurantListDataManagerProvider);
  }
}
