package com.ca.jalvabex.customer.business.restaurants;

import java.io.Serializable;

/**
 * The body of the restaurant detail request: which restaurant (its id, with the delivery mission's
 * sn appended for a shared-delivery mission).
 */
public class RestaurantRequest implements Serializable {

    private String id;

    public RestaurantRequest(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
