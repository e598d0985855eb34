/*
 * Holds the POST body for in-store goods search: a numeric restaurant id and a keyword, plus an
 * optional sessionId and sorts.
 */
package com.ca.jalvabex.customer.app.storedetails.net.request;

import java.io.Serializable;

public class StoreSearchRequest implements Serializable {

    public int restaurantId;
    public String keyword;
    public String sessionId;
    public String sorts;

    /**
     * sessionId and sorts stay null with this constructor, while restaurantId, being an int,
     * cannot be left unset the way the Strings can.
     */
    public StoreSearchRequest(int restaurantId, String keyword) {
        this.restaurantId = restaurantId;
        this.keyword = keyword;
    }

    public StoreSearchRequest(int restaurantId, String keyword, String sessionId, String sorts) {
        this.restaurantId = restaurantId;
        this.keyword = keyword;
        this.sessionId = sessionId;
        this.sorts = sorts;
    }
}
