// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.process.PaymentRequest, one
// payment flow's request: its instance, session and configuration.
package com.alipay.ams.component.process;

import com.alipay.ams.component.sdk.AMSBaseConfiguration;
import com.alipay.ams.component.session.PaymentSession;

public class PaymentRequest {
    private final String instanceId;
    private final PaymentSession paymentSession;
    private final AMSBaseConfiguration configuration;

    public PaymentRequest(String instanceId, PaymentSession paymentSession, AMSBaseConfiguration configuration) {
        this.instanceId = instanceId;
        this.paymentSession = paymentSession;
        this.configuration = configuration;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public PaymentSession getPaymentSession() {
        return paymentSession;
    }

    public String getPaymentSessionData() {
        return paymentSession == null ? null : paymentSession.getPaymentSessionData();
    }

    public AMSBaseConfiguration getConfiguration() {
        return configuration;
    }
}
