/*
 * Strategy the presenter hands list refresh and load-more to. Each call gets the data manager and
 * the view, so the implementation chooses which request to send.
 */
package com.ca.jalvabex.customer.app.Restaurant.common.net;

import com.ca.jalvabex.customer.app.Restaurant.common.RestaurantListFgtContact;
import com.ca.jalvabex.customer.app.Restaurant.common.datamanager.RestaurantListDataManager;

public interface IRestaurantListAdapter {

    void refreshtList(RestaurantListDataManager dm, RestaurantListFgtContact.View view);

    void loadMoreList(RestaurantListDataManager dm, RestaurantListFgtContact.View view);
}
