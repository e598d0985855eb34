package com.ca.jalvabex.customer.app.p_goods.attributes.common.model;

import java.io.Serializable;

/**
 * Result of the goods attributes sheet handed back to the page that opened it (also through a
 * fragment result bundle): the result code (2300 added to cart, 2301 reload the detail, 2302
 * reload the cart, 2303 reload both, 2304 coupon exchanged), whether the sheet was a
 * place-order flow and the shipping type it used.
 */
public class GoodAttributesCallBackModel implements Serializable {

    private final Integer resultCode;
    private final Boolean placeOrder;
    private final Integer shippingType;

    public GoodAttributesCallBackModel(Integer resultCode, Boolean placeOrder, Integer shippingType) {
        this.resultCode = resultCode;
        this.placeOrder = placeOrder;
        this.shippingType = shippingType;
    }

    public Integer getResultCode() {
        return resultCode;
    }

    public Boolean isPlaceOrder() {
        return placeOrder;
    }

    public Integer getShippingType() {
        return shippingType;
    }
}
