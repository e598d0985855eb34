package com.ca.jalvabex.customer.app.storedetails.entity;

/**
 * The store's cart totals: how many goods, the price to pay and the price before discounts.
 */
public class ShopCarCountEntity {
    private final int count;
    private final double totalPrice;
    private final double totalDashPrice;

    public ShopCarCountEntity(int count, double totalPrice, double totalDashPrice) {
        this.count = count;
        this.totalPrice = totalPrice;
        this.totalDashPrice = totalDashPrice;
    }

    public int getCount() {
        return count;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public double getTotalDashPrice() {
        return totalDashPrice;
    }
}
