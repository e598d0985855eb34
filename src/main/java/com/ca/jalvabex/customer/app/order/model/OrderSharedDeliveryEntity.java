package com.ca.jalvabex.customer.app.order.model;

/**
 * The "delivered together with other orders" row of the order page: its icon path and text.
 */
public class OrderSharedDeliveryEntity {

    private String icon;
    private String desc;

    public String getIcon() {
        return icon;
    }

    public String getDesc() {
        return desc;
    }
}
