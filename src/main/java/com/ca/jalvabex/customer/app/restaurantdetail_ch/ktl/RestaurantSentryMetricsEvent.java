/*
 * Each constant holds the string sent as the step's event, in lower snake case. Callers use
 * getEvent(), not name(), so renaming a constant leaves the reported event unchanged, while
 * editing a string changes what is reported.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl;

/**
 * Sentry steps of the restaurant pages, sent through {@code sendSentryMetrics}.
 */
public enum RestaurantSentryMetricsEvent {
    CNRESTAURANT_DETAIL_SHOW("cnrestaurant_detail_show"),
    CNRESTAURANT_DETAIL_RELOAD("cnrestaurant_detail_reload"),
    CNRESTAURANT_DETAIL_ATTRIBUTE("cnrestaurant_detail_attribute"),
    CNRESTAURANT_DETAIL_CARTID("cnrestaurant_detail_cartid"),
    CNRESTAURANT_DETAIL_SEARCH_SHOW("cnrestaurant_detail_search_show"),
    CNRESTAURANT_CHANGE_SHIPPING_TYPE("cnrestaurant_change_shipping_type"),
    CNRESTAURANT_GOODS_LIST_ADD_TO_CART("cnrestaurant_goods_list_add_to_cart"),
    GOODS_ATTRIBUTE_SHOW("goods_attribute_show"),
    GOODS_DETAIL_SHOW("goods_detail_show"),
    MERCHANT_CART_CHECK_OUT("merchant_cart_check_out");

    private final String event;

    RestaurantSentryMetricsEvent(String event) {
        this.event = event;
    }

    /**
     * The reported event name, which differs from name() by case.
     */
    public String getEvent() {
        return event;
    }
}
