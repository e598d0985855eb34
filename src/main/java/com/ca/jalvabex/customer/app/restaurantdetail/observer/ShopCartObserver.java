package com.ca.jalvabex.customer.app.restaurantdetail.observer;

import com.ca.jalvabex.customer.app.restaurantdetail.module.MiniShopCartBeanWrapper;

/**
 * Listener of {@link ShopCartSubscription}: every restaurant page that shows a mini shop cart
 * registers one and reacts only to the events of its own restaurant id.
 */
public interface ShopCartObserver {

    /**
     * The mini shop cart of the restaurant changed (goods added, reduced, cleared or re-fetched).
     */
    default void onUpdate(MiniShopCartBeanWrapper bean, String restaurantId) {
    }

    /**
     * A share-delivery (bulk) restaurant answered with an error status; the page disables its cart.
     */
    default void onUpdateShareDelivery(int error, String restaurantId) {
    }

    /**
     * The cart of the restaurant must be requested again from the server.
     */
    default void onAfreshRequestMiniShopCart(String cartId, String restaurantId) {
    }
}
