// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.base.BaseProcessor, the base of
// a payment method's processor that answers through a ResultCallback.
package com.alipay.ams.component.base;

import android.content.Context;

import com.alipay.ams.component.callback.ResultCallback;
import com.alipay.ams.component.flow.PaymentRequest;
import com.alipay.ams.component.flow.ProcessCallback;
import com.alipay.ams.component.sdk.AMSBaseConfiguration;

public abstract class BaseProcessor {
    public abstract void initWithPaymentMethod(Context context, AMSBaseConfiguration configuration, String paymentMethod, ProcessCallback callback);

    public abstract void startPaymentMethodBizFlow(Context context, PaymentRequest paymentRequest, ResultCallback callback);
}
