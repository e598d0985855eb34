/*
 * Immutable request carrying the order id, the patch flag and sn for the Alipay flow. It can only
 * be built from a Builder, and AliPayUseCase reads all three values through the getters.
 */
package com.ca.jalvabex.customer.app.payment.usecase;

import ca.jalvabex.common.base.request.BaseRequest;

public class AliPayVoucherRequest extends BaseRequest {
    private int order_id;
    private int is_patch;
    private String sn;

    public int getOrderId() {
        return order_id;
    }

    /**
     * Passed unchanged as the is-patch argument of the voucher request.
     */
    public int getIsPatch() {
        return is_patch;
    }

    public String getSn() {
        return sn;
    }

    public AliPayVoucherRequest(Builder builder) {
        order_id = builder.orderId;
        is_patch = builder.isPatch;
        sn = builder.sn;
    }

    /**
     * Fields that are not set keep Java defaults: 0 for orderId and isPatch, null for sn.
     */
    public static class Builder {
        private int orderId;
        private int isPatch;
        private String sn;

        public Builder setOrderId(int id) {
            this.orderId = id;
            return this;
        }

        public Builder setIsPatch(int isPatch) {
            this.isPatch = isPatch;
            return this;
        }

        public Builder setSn(String sn) {
            this.sn = sn;
            return this;
        }

        public AliPayVoucherRequest build() {
            return new AliPayVoucherRequest(this);
        }
    }
}
