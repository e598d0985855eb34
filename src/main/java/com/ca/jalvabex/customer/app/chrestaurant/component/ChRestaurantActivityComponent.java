/*
 * Dagger component that injects presenters into the restaurant list activity and its list
 * fragment; DaggerChRestaurantActivityComponent implements it.
 */
package com.ca.jalvabex.customer.app.chrestaurant.component;

import com.ca.jalvabex.customer.app.chrestaurant.activity.ChRestaurantListActivity;
import com.ca.jalvabex.customer.app.chrestaurant.fragment.ChRestaurantListFragment;

import dagger.Component;

import javax.inject.Singleton;

@Component
@Singleton
public interface ChRestaurantActivityComponent {

    void inject(ChRestaurantListActivity activity);

    void inject(ChRestaurantListFragment fragment);
}
