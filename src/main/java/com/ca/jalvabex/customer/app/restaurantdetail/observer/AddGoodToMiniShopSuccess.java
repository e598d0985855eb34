package com.ca.jalvabex.customer.app.restaurantdetail.observer;

/**
 * Told when goods were added to the mini shop cart (e.g. the goods of an exchanged coupon).
 */
public interface AddGoodToMiniShopSuccess {
    void onSuccess();
}
