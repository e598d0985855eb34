/*
 * Request built through the nested Builder: callers chain the setters, build() passes the builder
 * to the constructor, and the constructor copies each builder value into the snake_case field of
 * the same meaning. The result is handed to ConfirmPayOrderUseCase.
 */
package com.ca.jalvabex.customer.app.onlinepay.usecase;

import ca.jalvabex.common.base.request.BaseRequest;

/**
 * Confirms the patch order with the chosen payment type and tip; the result carries the payment
 * order id the cashier is started with.
 */
public class ConfirmPayOrderRequest extends BaseRequest {
    private String order_sn;
    private String payment_type;
    private String client_payment_context_parameter; //支付渠道3方参数
    private String tips;
    private Integer tips_category;

    /**
     * Values are copied once, when the request is built. Calling a setter later on the same
     * builder does not change a request that is already built, and a setter that was never called
     * leaves its field null.
     */
    public ConfirmPayOrderRequest(Builder builder) {
        order_sn = builder.orderSn;
        payment_type = builder.paymentType;
        client_payment_context_parameter = builder.clientPaymentContextParameter;
        // The builder's tip becomes tips here; the single and plural names hold the same value.
        tips = builder.tip;
        tips_category = builder.tipsCategory;
    }

    /**
     * One builder can serve several requests, because each build() makes a new request from the
     * builder's current values.
     */
    public static class Builder {
        private String orderSn;
        private String paymentType;
        private String clientPaymentContextParameter;
        private String tip;
        private Integer tipsCategory;

        public Builder setOrderSn(String orderSn) {
            this.orderSn = orderSn;
            return this;
        }

        public Builder setPaymentType(String paymentType) {
            this.paymentType = paymentType;
            return this;
        }

        public Builder setClientPaymentContextParameter(String clientPaymentContextParameter) {
            this.clientPaymentContextParameter = clientPaymentContextParameter;
            return this;
        }

        public Builder setTip(String tip) {
            this.tip = tip;
            return this;
        }

        public Builder setTipsCategory(Integer tipsCategory) {
            this.tipsCategory = tipsCategory;
            return this;
        }

        public ConfirmPayOrderRequest build() {
            return new ConfirmPayOrderRequest(this);
        }
    }
}
