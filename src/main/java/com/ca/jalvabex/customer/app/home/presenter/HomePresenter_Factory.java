/*
 * Dagger factory for HomePresenter. It keeps one Provider per constructor argument, and each get()
 * takes one value from every provider and calls the @Inject constructor, so every call builds a
 * new presenter.
 */
package com.ca.jalvabex.customer.app.home.presenter;

import android.content.Context;

import com.ca.jalvabex.customer.app.Restaurant.common.datamanager.RestaurantListDataManager;
import com.ca.jalvabex.customer.app.chrestaurant.datamanager.ChRestaurantDataManager;
import com.ca.jalvabex.customer.app.home.datamanager.ChHomeDataManager;
import com.ca.jalvabex.customer.app.main.datamanager.MainDataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomePresenter_Factory implements Factory<HomePresenter> {
    private final Provider<Context> contextProvider;

    private final Provider<MainDataManager> mainDataManagerProvider;

    private final Provider<RestaurantListDataManager> restaurantListDataManagerProvider;

    private final Provider<ChHomeDataManager> chHomeDataManagerProvider;

    private final Provider<ChRestaurantDataManager> chRestaurantDataManagerProvider;

    public HomePresenter_Factory(Provider<Context> contextProvider, Provider<MainDataManager> mainDataManagerProvider, Provider<RestaurantListDataManager> restaurantListDataManagerProvider, Provider<ChHomeDataManager> chHomeDataManagerProvider, Provider<ChRestaurantDataManager> chRestaurantDataManagerProvider) {
        this.contextProvider = contextProvider;
        this.mainDataManagerProvider = mainDataManagerProvider;
        this.restaurantListDataManagerProvider = restaurantListDataManagerProvider;
        this.chHomeDataManagerProvider = chHomeDataManagerProvider;
        this.chRestaurantDataManagerProvider = chRestaurantDataManagerProvider;
    }

    /**
     * The providers are asked on every call, in constructor order. Whether they return shared or
     * new instances depends on the providers, not on this class.
     */
    @Override
    public HomePresenter get() {
        return new HomePresenter(contextProvider.get(), mainDataManagerProvider.get(), restaurantListDataManagerProvider.get(), chHomeDataManagerProvider.get(), chRestaurantDataManagerProvider.get());
    }

    /**
     * Static equivalent of the constructor that keeps the same provider order.
     */
    public static HomePresenter_Factory create(Provider<Context> contextProvider, Provider<MainDataManager> mainDataManagerProvider, Provider<RestaurantListDataManager> restaurantListDataManagerProvider, Provider<ChHomeDataManager> chHomeDataManagerProvider, Provider<ChRestaurantDataManager> chRestaurantDataManagerProvider) {
        return new HomePresenter_Factory(contextProvider, mainDataManagerProvider, restaurantListDataManagerProvider, chHomeDataManagerProvider, chRestaurantDataManagerProvider);
    }
}
