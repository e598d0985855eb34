package com.ca.jalvabex.customer.business.restaurants.model;

/**
 * @description: 参数传递bean
 */
public class RestaurantsActivitiesModel {
    
}
