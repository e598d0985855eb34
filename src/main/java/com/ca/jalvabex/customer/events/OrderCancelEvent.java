/*
 * Carries the id of a cancelled order, set once through the constructor.
 */
package com.ca.jalvabex.customer.events;

/**
 * 取消订单事件
 */
public class OrderCancelEvent {
    public int orderId;
    public OrderCancelEvent(int orderId) {
        this.orderId = orderId;
    }
}
