/*
 * Holds the order id, patch flag and order sn needed to fetch a WeChat Pay voucher and then report
 * completion. The values are set on the nested Builder and copied into the fields by the
 * constructor.
 */
package com.ca.jalvabex.customer.app.payment.usecase;

import ca.jalvabex.common.base.request.BaseRequest;

public class WxPayVoucherRequest extends BaseRequest {

    private int order_id;
    /**
     * Sent unchanged as the is_patch query value when the voucher is fetched.
     */
    private int is_patch;
    /**
     * Returned by getSn(), and used only for the completion request, not for the voucher fetch.
     */
    private String out_trade_no;

    public  int getOrderId() {
        return order_id;
    }
    public  int getIsPatch() {
        return is_patch;
    }
    public  String getSn() {
        return out_trade_no;
    }
    /**
     * Any value left unset stays at the default: 0 for orderId and isPatch, and null for sn.
     */
    public static class Builder{
        private int orderId;
        private int isPatch;
        private String sn;

        public Builder setOrderId(int orderId) {
            this.orderId = orderId;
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

        public WxPayVoucherRequest build(){
            return new WxPayVoucherRequest(this);
        }

    }

    public WxPayVoucherRequest(Builder builder) {
        this.order_id = builder.orderId;
        this.is_patch = builder.isPatch;
        this.out_trade_no = builder.sn;
    }
}
