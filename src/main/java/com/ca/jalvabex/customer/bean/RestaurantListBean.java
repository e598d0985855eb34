/*
 * Groups a list of restaurant beans under an int tag, stored as passed, with no copying.
 */
package com.ca.jalvabex.customer.bean;

import java.util.List;

public class RestaurantListBean {

    public int tagName;
    public List<RestaurantsBean> restaurantsList;

    public RestaurantListBean(int tagName, List<RestaurantsBean> list) {
        this.tagName = tagName;
        this.restaurantsList = list;
    }
}
