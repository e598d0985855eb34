/*
 * Wraps a screening request inside a value object; both fields are public and start null.
 */
package com.ca.jalvabex.customer.bean;

import com.ca.jalvabex.customer.app.chrestaurant.model.ChScreeningRequest;

/**
 * FileName: RestaurantsListBean
 */

public class RestaurantsListBean {


    public ValueBean value;

    public static class ValueBean {

        public ChScreeningRequest req;

    }
}
