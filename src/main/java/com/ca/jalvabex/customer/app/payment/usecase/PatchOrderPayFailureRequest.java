/*
 * Holds a patch id and the id of its order in an immutable request. Both values are filled in
 * through the nested Builder, whose setters chain and whose build() copies them once.
 */
package com.ca.jalvabex.customer.app.payment.usecase;

import ca.jalvabex.common.base.request.BaseRequest;

/**
 * 补差价订单支付异常request: the patch id and the order it belongs to.
 */
public class PatchOrderPayFailureRequest extends BaseRequest {

    private final String id;
    private final int orderId;

    /**
     * The builder's values are read only here: a setter never called leaves id null and orderId 0,
     * and a later change to the builder does not reach this request.
     */
    public PatchOrderPayFailureRequest(Builder builder) {
        this.id = builder.id;
        this.orderId = builder.orderId;
    }

    public String getId() {
        return id;
    }

    public int getOrderId() {
        return orderId;
    }

    public static class Builder {
        String id;
        int orderId;

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setOrderId(int orderId) {
            this.orderId = orderId;
            return this;
        }

        public PatchOrderPayFailureRequest build() {
            return new PatchOrderPayFailureRequest(this);
        }
    }
}
