/*
 * Reply body of the collect endpoint: a session id, a title, whether more results follow, a
 * request string and the restaurants.
 */
package com.ca.jalvabex.customer.app.ensearch.model;

import com.ca.jalvabex.customer.app.Restaurant.model.RestaurantBean;

import java.io.Serializable;
import java.util.List;

public class CollectResponse implements Serializable {
    public String sessionId;
    public String title;
    public boolean hasNext;
    public String request;
    public List<RestaurantBean> list;
}
