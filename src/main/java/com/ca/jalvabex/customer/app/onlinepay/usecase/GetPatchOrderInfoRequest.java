/*
 * Same builder pattern as the confirm request: chained setters fill the Builder, build() passes it
 * to the constructor, and the constructor copies every value into the snake_case fields.
 * GetPatchOrderInfoUseCase sends the result.
 */
package com.ca.jalvabex.customer.app.onlinepay.usecase;

import ca.jalvabex.common.base.request.BaseRequest;

/**
 * Loads the patch order for the chosen payment type and tip; the amount and price details come
 * back with the tip included.
 */
public class GetPatchOrderInfoRequest extends BaseRequest {
    private String order_sn;
    private String client_payment_context_parameter; //支付渠道3方参数
    private String payment_type;
    private String tips;
    private Integer tips_category;

    /**
     * A setter that is never called leaves its field null. tips_category is a boxed Integer, so it
     * can be null as well.
     */
    public GetPatchOrderInfoRequest(Builder builder) {
        order_sn = builder.orderSn;
        // setMetaData fills client_payment_context_parameter; it is the one builder name here that
        // differs from its request field.
        client_payment_context_parameter = builder.metaData;
        payment_type = builder.paymentType;
        tips = builder.tips;
        tips_category = builder.tipsCategory;
    }

    public static class Builder {
        private String orderSn;
        private String metaData;
        private String paymentType;
        private String tips;
        private Integer tipsCategory;

        public Builder setOrderSn(String orderSn) {
            this.orderSn = orderSn;
            return this;
        }

        public Builder setMetaData(String metaData) {
            this.metaData = metaData;
            return this;
        }

        public Builder setPaymentType(String paymentType) {
            this.paymentType = paymentType;
            return this;
        }

        public Builder setTips(String tips) {
            this.tips = tips;
            return this;
        }

        public Builder setTipsCategory(Integer tipsCategory) {
            this.tipsCategory = tipsCategory;
            return this;
        }

        /**
         * Each build() makes a fresh request from the builder's current values. After the tip
         * changes, for example, only setTips and setTipsCategory need calling again before the
         * next build.
         */
        public GetPatchOrderInfoRequest build() {
            return new GetPatchOrderInfoRequest(this);
        }
    }
}
