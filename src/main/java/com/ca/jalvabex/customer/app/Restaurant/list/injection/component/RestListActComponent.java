/*
 * Declares the Singleton-scoped Dagger component whose only job is injecting the restaurant list
 * activity; the module it names contributes no bindings.
 */
package com.ca.jalvabex.customer.app.Restaurant.list.injection.component;

import com.ca.jalvabex.customer.app.Restaurant.list.injection.module.RestListActModule;
import com.ca.jalvabex.customer.app.Restaurant.list.view.RestaurantListActivity;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = RestListActModule.class)
public interface RestListActComponent {

    void inject(RestaurantListActivity mainActivity);
}
