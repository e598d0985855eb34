// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.payinfo.PayInfo, the
// fast-pay data of a session.
package com.alipay.ams.component.payinfo;

public class PayInfo {
    private String mobilePrefix;
    private String payload;
    private String paymentData;
    private String prefix;
    private String fallbackPayload;

    public String getMobilePrefix() {
        return mobilePrefix;
    }

    public String getPayload() {
        return payload;
    }

    public String getPaymentData() {
        return paymentData;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getFallbackPayload() {
        return fallbackPayload;
    }
}
