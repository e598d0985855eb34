/*
 * Pairs an order's details with an appointed_timeout string from an order error.
 */
package com.ca.jalvabex.customer.bean;

public class OrderErrorBean {
    public String appointed_timeout;
    public OrderDetailsBean order;
}
