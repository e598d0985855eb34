/*
 * Declares the Singleton-scoped Dagger component for the restaurant list screen, built from
 * RestaurantListModule; inject fills a fragment's injectable members.
 */
package com.ca.jalvabex.customer.app.Restaurant.common.injection.component;

import com.ca.jalvabex.customer.app.Restaurant.common.RestaurantListFragment;
import com.ca.jalvabex.customer.app.Restaurant.common.injection.module.RestaurantListModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {
        RestaurantListModule.class
})
public interface RestaurantListComponent {

    void inject(RestaurantListFragment fragment);

}
