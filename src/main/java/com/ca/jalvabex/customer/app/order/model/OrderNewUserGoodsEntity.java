package com.ca.jalvabex.customer.app.order.model;

import java.io.Serializable;

/**
 * One goods line of an order check or coupon request (order_goods): the goods id and how many.
 */
public class OrderNewUserGoodsEntity implements Serializable {

    private int id;
    private int numbers;

    public OrderNewUserGoodsEntity(int id, int numbers) {
        this.id = id;
        this.numbers = numbers;
    }

    public int getId() {
        return id;
    }

    public int getNumbers() {
        return numbers;
    }
}
