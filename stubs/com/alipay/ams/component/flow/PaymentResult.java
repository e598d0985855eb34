// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.flow.PaymentResult (the result
// of process.PaymentResult, under the name the flow processors use).
package com.alipay.ams.component.flow;

public class PaymentResult extends com.alipay.ams.component.process.PaymentResult {

    public PaymentResult(ResultType resultType, Object payload) {
        super(resultType, payload);
    }
}
