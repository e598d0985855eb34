/*
 * Carries the restaurant, cart, trace id and shipping type of a delivery-point request as a Gson
 * body; getters and setters only store values.
 */
package com.ca.jalvabex.model.address.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the request for a restaurant's delivery points.
 */
public class PointDeliveryAddressRequest {
    /**
     * Gson goes by the annotation, so the JSON key stays rTraceId even though the accessors are
     * named getRTraceId and setRTraceId.
     */
    @SerializedName("rTraceId")
    private String rTraceId;
    /** Restaurant id. */
    @SerializedName("rid")
    private String rid;
    @SerializedName("cartId")
    private String cartId;
    /**
     * Boxed, so when it is left null Gson, by default, leaves the key out of the body.
     */
    @SerializedName("shippingType")
    private Integer shippingType;

    public String getRTraceId() {
        return rTraceId;
    }

    public void setRTraceId(String rTraceId) {
        this.rTraceId = rTraceId;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public Integer getShippingType() {
        return shippingType;
    }

    public void setShippingType(Integer shippingType) {
        this.shippingType = shippingType;
    }
}
