/*
 * Each constant holds the key its value is sent under. getParameter() gives that key, which can
 * differ from the constant name; for example, BULK_DELIVERY_SN is sent as "sn".
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl;

/**
 * Keys of the values sent with a {@link RestaurantSentryMetricsEvent}.
 */
public enum RestaurantSentryMetricsParameter {
    RESTAURANT_ID("restaurantId"),
    CART_ID("cartId"),
    RTRACE_ID("rTraceId"),
    BULK_DELIVERY_SN("sn"),
    SHIPPING_TYPE("shippingType"),
    GOODS_ID("goodsId"),
    SKU_ID("skuId"),
    GOODS_IDENTITY_CODE("goodsIdentityCode"),
    COUNT("count"),
    IS_ADD_CART("isAddCart");

    private final String parameter;

    RestaurantSentryMetricsParameter(String parameter) {
        this.parameter = parameter;
    }

    public String getParameter() {
        return parameter;
    }
}
