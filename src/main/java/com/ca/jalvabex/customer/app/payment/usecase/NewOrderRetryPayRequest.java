/*
 * Request for retrying payment of a regular order with a chosen pay type. It has no getters, and
 * NewOrderRetryPayUseCase passes the whole object to the retry service.
 */
package com.ca.jalvabex.customer.app.payment.usecase;

import ca.jalvabex.common.base.request.BaseRequest;

public class NewOrderRetryPayRequest extends BaseRequest {
    private int id;
    private int pay_type;

    /**
     * orderId is stored in the field named id. Fields not set on the Builder stay 0.
     */
    public NewOrderRetryPayRequest(Builder builder) {
        id = builder.orderId;
        pay_type = builder.payType;
    }

    public static class Builder {
        private int orderId;
        private int payType;

        public Builder setOrderId(int orderId) {
            this.orderId = orderId;
            return this;
        }

        public Builder setPayType(int payType) {
            this.payType = payType;
            return this;
        }

        public NewOrderRetryPayRequest build() {
            return new NewOrderRetryPayRequest(this);
        }
    }
}
