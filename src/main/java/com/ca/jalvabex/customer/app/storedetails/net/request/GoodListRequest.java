/*
 * Holds the POST body for the goods list endpoint: a restaurant id and a category id, plus an
 * optional session id and sort string.
 */
package com.ca.jalvabex.customer.app.storedetails.net.request;

import java.io.Serializable;

public class GoodListRequest implements Serializable {

    public GoodListRequest(String restaurantId, String category_id, String sessionId, String sorts) {
        this.restaurantId = restaurantId;
        this.categoryId = category_id;
        this.sessionId = sessionId;
        this.sorts = sorts;
    }

    /**
     * This constructor leaves sessionId and sorts null.
     */
    public GoodListRequest(String restaurantId, String category_id) {
        this.restaurantId = restaurantId;
        this.categoryId = category_id;
    }

    public String restaurantId;
    public String categoryId;
    public String sessionId;
    public String sorts;
}
