/*
 * Integer codes 0, 1 and 2 that pick a restaurant list: hot, recommended, or nearest by distance.
 */
package com.ca.jalvabex.customer.anotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RestaurantListTypes {
    /**
     * 热门餐馆
     */
    int RESTAURANT_HOT = 0;

    /**
     * 推荐列表
     */
    int RESTAURANT_RECOMMEND = 1;

    /**
     * 距离最近列表
     */
    int RESTAURANT_DISTANCE = 2;
}
