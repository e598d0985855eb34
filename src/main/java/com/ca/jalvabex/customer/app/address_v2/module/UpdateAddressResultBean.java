package com.ca.jalvabex.customer.app.address_v2.module;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to a request to move an order to another address: whether the change costs extra, the
 * text the user confirms, and the change record that the commit names.
 */
public class UpdateAddressResultBean {

    @SerializedName("needPay")
    private boolean needPay;

    @SerializedName("payPrompt")
    private String payPrompt;

    @SerializedName("updateRecordId")
    private String updateRecordId;

    public boolean isNeedPay() {
        return needPay;
    }

    public String getPayPrompt() {
        return payPrompt;
    }

    public String getUpdateRecordId() {
        return updateRecordId;
    }
}
