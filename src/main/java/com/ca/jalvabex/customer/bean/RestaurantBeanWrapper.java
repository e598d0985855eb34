/*
 * Pairs one restaurant's detail object with its list of goods categories, so that both can be
 * handed around as a single value.
 */
package com.ca.jalvabex.customer.bean;

import com.ca.jalvabex.customer.app.storedetails.entity.RestaurantsBeanTidy;

import java.util.ArrayList;

public class RestaurantBeanWrapper {
    private RestaurantsBeanTidy restaurantDetail;
    private ArrayList<GoodsCategoryBean> restaurantCategory;

    /**
     * Stores both references as given, with no copying or null checks, so later changes to the
     * passed list show through getRestaurantCategory.
     */
    public RestaurantBeanWrapper(RestaurantsBeanTidy restaurantsBeanTidy, ArrayList<GoodsCategoryBean> goodsCategoryBeanArrayList) {
        restaurantDetail = restaurantsBeanTidy;
        restaurantCategory = goodsCategoryBeanArrayList;
    }

    public RestaurantsBeanTidy getRestaurantDetail() {
        return restaurantDetail;
    }

    public void setRestaurantDetail(RestaurantsBeanTidy restaurantDetail) {
        this.restaurantDetail = restaurantDetail;
    }

    public ArrayList<GoodsCategoryBean> getRestaurantCategory() {
        return restaurantCategory;
    }

    public void setRestaurantCategory(ArrayList<GoodsCategoryBean> restaurantCategory) {
        this.restaurantCategory = restaurantCategory;
    }
}
