/*
 * Request for retrying payment of a patch order. It carries the patch order id, the order id and
 * the pay type, and PatchOrderRetryPayUseCase passes the whole object to OrderRetryPayService.
 */
package com.ca.jalvabex.customer.app.payment.usecase;

import ca.jalvabex.common.base.request.BaseRequest;

public class PatchOrderRetryPayRequest extends BaseRequest {
    private int order_id;
    private int id; //补差价订单ID
    private int pay_type;

    public PatchOrderRetryPayRequest(Builder builder) {
        // patchOrderId goes into id and orderId into order_id. Both are int, so calling the wrong
        // setter swaps them without any error. Values not set stay 0.
        id = builder.patchOrderId;
        order_id = builder.orderId;
        pay_type = builder.payType;
    }

    public static class Builder {
        private int orderId;
        private int patchOrderId;
        private int payType;

        public Builder setOrderId(int orderId) {
            this.orderId = orderId;
            return this;
        }

        public Builder setPatchOrderId(int patchOrderId) {
            this.patchOrderId = patchOrderId;
            return this;
        }

        public Builder setPayType(int payType) {
            this.payType = payType;
            return this;
        }

        public PatchOrderRetryPayRequest build() {
            return new PatchOrderRetryPayRequest(this);
        }
    }
}
