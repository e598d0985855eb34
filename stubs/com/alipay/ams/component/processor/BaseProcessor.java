// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.processor.BaseProcessor, the base of
// a payment method's processor that renders through a RenderCallback.
package com.alipay.ams.component.processor;

import android.content.Context;

import com.alipay.ams.component.process.PaymentRequest;
import com.alipay.ams.component.process.ProcessCallback;
import com.alipay.ams.component.render.RenderCallback;
import com.alipay.ams.component.sdk.AMSBaseConfiguration;

public abstract class BaseProcessor {
    public abstract void initWithPaymentMethod(Context context, AMSBaseConfiguration configuration, String instanceId, ProcessCallback callback);

    public abstract void startPaymentMethodBizFlow(Context context, PaymentRequest paymentRequest, RenderCallback renderCallback);
}
