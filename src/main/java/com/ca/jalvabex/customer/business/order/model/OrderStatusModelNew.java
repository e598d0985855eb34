/*
 * Serializable holder that bundles a type string, a list of views, the order details and a details
 * listener, so they can be passed around as one object.
 */
package com.ca.jalvabex.customer.business.order.model;

import android.view.View;

import com.ca.jalvabex.customer.bean.OrderDetailsBean;
import com.ca.jalvabex.customer.business.order.activity.OrderDetailsActivity;

import java.io.Serializable;
import java.util.List;

public class OrderStatusModelNew implements Serializable {
    public String type;
    public List<View> viewList;
    public OrderDetailsBean orderDetailsBean;
    public OrderDetailsActivity.OrderDetailsListener orderDetailsListener;
}
