// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.model.AuthUrlInfo, where the Alipay fast SDK
// is to authorise a payment.
package com.alipay.ams.component.model;

public class AuthUrlInfo {
    private String appId;
    private String gwUrl;
    private String psn;
    private String psk;
    private String authUrl;

    public String getAppId() {
        return appId;
    }

    public String getGwUrl() {
        return gwUrl;
    }

    public String getPsn() {
        return psn;
    }

    public String getPsk() {
        return psk;
    }

    public String getAuthUrl() {
        return authUrl;
    }
}
