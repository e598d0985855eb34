// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.flow.PaymentRequest (the
// request of process.PaymentRequest, under the name the flow processors use).
package com.alipay.ams.component.flow;

import com.alipay.ams.component.sdk.AMSBaseConfiguration;
import com.alipay.ams.component.session.PaymentSession;

public class PaymentRequest extends com.alipay.ams.component.process.PaymentRequest {

    public PaymentRequest(String instanceId, PaymentSession paymentSession, AMSBaseConfiguration configuration) {
        super(instanceId, paymentSession, configuration);
    }

    public PaymentSession getSession() {
        return getPaymentSession();
    }
}
