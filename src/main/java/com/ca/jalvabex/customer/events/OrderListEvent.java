/*
 * Pairs an order details object with a separate order id, storing both as passed.
 */
package com.ca.jalvabex.customer.events;

import com.ca.jalvabex.customer.bean.OrderDetailsBean;

public class OrderListEvent {
    public OrderDetailsBean orderDetailsBean ;
    public int order_id;

    public OrderListEvent(OrderDetailsBean orderDetailsBean,int order_id) {
        this.orderDetailsBean = orderDetailsBean;
        this.order_id = order_id;
    }
}
