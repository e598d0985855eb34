/*
 * Gson fills the three fields from the confirm-pay response by their SerializedName keys. The
 * class has only getters, so a key missing from the response leaves its getter returning null.
 */
package com.ca.jalvabex.customer.app.onlinepay.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 确认支付补单的结果：支付单号 paymentOrderId（拉起收银台用），补单号和原订单号。
 */
public class ConfirmPayOrderBean {
    @SerializedName("paymentOrderId")
    private String paymentOrderId;
    @SerializedName("orderPatchSn")
    private String orderPatchSn;
    @SerializedName("orderSn")
    private String orderSn;

    public String getPaymentOrderId() {
        return paymentOrderId;
    }

    public String getOrderPatchSn() {
        return orderPatchSn;
    }

    public String getOrderSn() {
        return orderSn;
    }
}
