// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.framework.foundation.service.security.SecurityService, the
// security service of one payment flow.
package com.alipay.ams.component.framework.foundation.service.security;

import com.alipay.ams.component.callback.ResultCallback;
import com.alipay.ams.component.process.PaymentRequest;

/** Alipay's device-risk service can't be reached from this build: it never starts, and has no values. */
public class SecurityService {
    public static final String TAG = "SecurityService";

    public void initSecurity(PaymentRequest request, ResultCallback<Boolean> callback) {
        callback.callback(false);
    }

    public String tryGetApdIdToken(PaymentRequest request) {
        return "";
    }

    public String tryGetSecurityCode(PaymentRequest request) {
        return "";
    }

    public String tryGetGaid(PaymentRequest request) {
        return "";
    }
}
