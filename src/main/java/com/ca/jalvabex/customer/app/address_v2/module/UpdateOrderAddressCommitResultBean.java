package com.ca.jalvabex.customer.app.address_v2.module;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to committing an address change. When the change costs extra, the server opens a payment
 * order for the difference: paymentOrderId, with the order and its patch order.
 */
public class UpdateOrderAddressCommitResultBean {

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

    /**
     * The difference is still to be paid: the server returned a payment order.
     */
    public boolean shouldPaymentOrder() {
        return !TextUtils.isEmpty(paymentOrderId);
    }
}
