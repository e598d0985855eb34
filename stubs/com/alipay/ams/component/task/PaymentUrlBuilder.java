// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.task.PaymentUrlBuilder, which
// builds the payment page's URL for a flow.
package com.alipay.ams.component.task;

import android.content.Context;
import android.net.Uri;

import com.alipay.ams.component.process.PaymentRequest;
import com.alipay.ams.component.process.ProcessCallback;

public class PaymentUrlBuilder {

    private PaymentUrlBuilder() {
    }

    /** The payment page's address for the flow (relative: no host in this build). */
    public static String build(Context context, PaymentRequest request, ProcessCallback callback) {
        return new Uri.Builder().path("easypay/payment.html")
                .appendQueryParameter("instanceId", request.getInstanceId())
                .appendQueryParameter("appPackage", context.getPackageName())
                .build().toString();
    }
}
