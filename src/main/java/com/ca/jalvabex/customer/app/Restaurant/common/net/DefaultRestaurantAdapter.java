/*
 * Both refresh and load-more read the current request body from the view and pass it to the data
 * manager's list interface. They do nothing when either argument is null, and neither returns a
 * result here.
 */
package com.ca.jalvabex.customer.app.Restaurant.common.net;

import com.ca.jalvabex.customer.app.Restaurant.common.RestaurantListFgtContact;
import com.ca.jalvabex.customer.app.Restaurant.common.datamanager.RestaurantListDataManager;

public class DefaultRestaurantAdapter implements IRestaurantListAdapter {
    @Override
    public void refreshtList(RestaurantListDataManager dm, RestaurantListFgtContact.View view) {
        if (dm != null && view != null) {
            dm.getRestaurantListInterface().requestRestaurantList(view.getRestaurantListRequestBody());
        }
    }

    @Override
    public void loadMoreList(RestaurantListDataManager dm, RestaurantListFgtContact.View view) {
        if (dm != null && view != null) {
            dm.getRestaurantListInterface().loadMoreRestaurantList(view.getRestaurantListRequestBody());
        }

    }
}
