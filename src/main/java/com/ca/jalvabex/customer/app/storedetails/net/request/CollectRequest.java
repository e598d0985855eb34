package com.ca.jalvabex.customer.app.storedetails.net.request;

import java.io.Serializable;

/**
 * Body of the restaurant collect (收藏) request: the restaurant and the page it was collected
 * from.
 */
public class CollectRequest implements Serializable {

    public CollectRequest(String restaurantId, String source) {
        this.restaurantId = restaurantId;
        this.source = source;
    }

    public String restaurantId;
    public String source;
}
