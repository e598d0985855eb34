/*
 * Request body for the collect endpoint. Page defaults to 1 and limit to 20. Each constructor
 * replaces limit plus either page or appid.
 */
package com.ca.jalvabex.customer.app.ensearch.model;

import java.io.Serializable;

public class CollectRequest implements Serializable {
    public int page = 1;
    public int limit = 20;
    public String appid;

    public CollectRequest() {

    }

    public CollectRequest(int page, int limit) {
        this.page = page;
        this.limit = limit;
    }

    /**
     * Page stays at its default of 1 here.
     */
    public CollectRequest(String appid, int limit) {
        this.appid = appid;
        this.limit = limit;
    }
}
