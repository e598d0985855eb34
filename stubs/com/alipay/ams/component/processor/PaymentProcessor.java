// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.processor.PaymentProcessor.
package com.alipay.ams.component.processor;

import android.content.Context;

import com.alipay.ams.component.callback.ResultCallback;
import com.alipay.ams.component.flow.PaymentRequest;
import com.alipay.ams.component.flow.ProcessCallback;
import com.alipay.ams.component.sdk.AMSBaseConfiguration;

/** A product's default payment processor. */
public interface PaymentProcessor {
    void init(Context context, AMSBaseConfiguration configuration, String paymentMethod, ProcessCallback callback);

    void startBizFlow(Context context, PaymentRequest paymentRequest, ProcessCallback callback, ResultCallback resultCallback);
}
