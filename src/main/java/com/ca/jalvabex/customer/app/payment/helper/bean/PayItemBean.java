package com.ca.jalvabex.customer.app.payment.helper.bean;

/**
 * The payment method the payment SDK has selected: its biz number (the method key sent with the
 * order), the name shown to the user and its icon.
 */
public class PayItemBean {

    private String payType;
    private String payTypeName;
    private String iconUrl;

    public PayItemBean(String payType, String payTypeName) {
        this.payType = payType;
        this.payTypeName = payTypeName;
    }

    public String getPayType() {
        return payType;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
