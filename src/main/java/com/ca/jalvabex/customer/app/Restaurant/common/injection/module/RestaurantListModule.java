/*
 * Supplies the IRestaurantListAdapter binding for the restaurant list component.
 */
package com.ca.jalvabex.customer.app.Restaurant.common.injection.module;

import com.ca.jalvabex.customer.app.Restaurant.common.net.DefaultRestaurantAdapter;
import com.ca.jalvabex.customer.app.Restaurant.common.net.IRestaurantListAdapter;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
@Singleton
public class RestaurantListModule {

    @Provides
    public IRestaurantListAdapter provideIRestaurantListAdapter() {
        // The provider method has no scope annotation, so each request for the adapter returns a
        // new DefaultRestaurantAdapter.
        return new DefaultRestaurantAdapter();
    }
}
