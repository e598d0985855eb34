/*
 * Wraps the raw string body describing an order status change.
 */
package com.ca.jalvabex.customer.events;

/**
 * 订单状态发生变化事件
 */

public class OrderStatusEvent {

    public String body;

    public OrderStatusEvent(String body) {
        this.body = body;
    }
}
