/*
 * Plain data holder that pairs a type string with a value naming a category and a restaurant by
 * id, together with two display flags.
 */
package com.ca.jalvabex.customer.bean;

public class AllGoodsForRestaurant {

    public String type;
    public ValueBean value;

    public static class ValueBean {
        /**
         * categoryId : 1
         * restaurantId : 2
         * hideTitle : true
         * withLargePhoto : true
         */

        public int categoryId;
        public int restaurantId;
        public boolean hideTitle;
        public boolean withLargePhoto;
    }
}
