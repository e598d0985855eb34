package com.ca.jalvabex.customer.app.order.model;

/**
 * What the restaurant should do when an item is out of stock: the row's title, the chosen
 * option's text and the option value sent with the order.
 */
public class OutOfStockEntity {

    private String title;
    private String desc;
    private String selectedValue;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getSelectedValue() {
        return selectedValue;
    }
}
