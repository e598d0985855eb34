package com.ca.jalvabex.customer.app.restaurants.model;

import com.ca.jalvabex.customer.app.ensearch.model.SearchExpandBean;

import java.io.Serializable;

/**
 * An item of the restaurant search recommend list; an image item (RestaurantSearchImgProvider)
 * carries the category it shows in {@link #img}.
 */
public class SearchRecommendBean implements Serializable {
    public SearchExpandBean.CategoriesBean.ListBean img;
}
