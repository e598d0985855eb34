/*
 * Carries what is needed to cancel an order: the order number, a reason code, free-text reason
 * detail and a business type. Instances come only from Builder.build, because the constructor is
 * private and the class has no setters.
 */
package com.ca.jalvabex.customer.app.orderdetail.usecase;

import java.io.Serializable;

public final class CancelOrderReasonRequest implements Serializable {
    private String reasonEnum;
    //订单号
    private String orderSn;

    //退单理由
    private String reasonDetail;
    /**
     * No getter exposes businessType, and it stays 0 when the builder's setBusinessType is never
     * called.
     */
    private int businessType ;

    private CancelOrderReasonRequest(Builder builder) {
        this.orderSn = builder.orderSn;
        this.reasonEnum = builder.reasonEnum;
        this.reasonDetail = builder.reasonDetail;
        this.businessType = builder.businessType;
    }

    public String getReasonEnum() {
        return reasonEnum;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public String getReasonDetail() {
        return reasonDetail;
    }

    public static class Builder {
        private String orderSn;

        private String reasonEnum;

        private String reasonDetail;

        private int businessType ;

        public Builder setOrderSn(String orderSn) {
            this.orderSn = orderSn;
            return this;
        }

        public Builder setReasonEnum(String reasonEnum) {
            this.reasonEnum = reasonEnum;
            return this;
        }

        public Builder setReasonDetail(String reasonDetail) {
            this.reasonDetail = reasonDetail;
            return this;
        }

        public Builder setBusinessType(int businessType) {
            this.businessType = businessType;
            return this;
        }

        /**
         * Copies the builder's current values, so later builder calls do not change a request
         * already built; string fields that were never set stay null.
         */
        public CancelOrderReasonRequest build() {
            return new CancelOrderReasonRequest(this);
        }
    }
}
