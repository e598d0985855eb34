/*
 * Holds the POST body for both restaurant detail calls, carrying only the id.
 */
package com.ca.jalvabex.customer.app.storedetails.net.request;

import java.io.Serializable;

public class StoreDetailRequest implements Serializable {

    public String id;

    public StoreDetailRequest(String id) {
        this.id = id;
    }
}
