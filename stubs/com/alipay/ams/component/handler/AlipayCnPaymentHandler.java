// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.handler.AlipayCnPaymentHandler, which
// hands an Alipay CN payment to the Alipay app.
package com.alipay.ams.component.handler;

import android.content.Context;

import com.alipay.ams.component.submit.SubmitPayResponse;

/** The Alipay CN hand-over is not part of this build: it takes no response, and fails any it is given. */
public class AlipayCnPaymentHandler {

    public boolean canHandle(SubmitPayResponse response) {
        return false;
    }

    public void handle(Context context, SubmitPayResponse response, ResultListener listener) {
        listener.onFail("SDK_PAYMENT_FAIL", "Alipay CN payment not available");
    }

    /** Told how the Alipay payment ended. */
    public interface ResultListener {
        void onFail(String resultStatus, String resultInfo);

        void onComplete(String result, String resultInfo);
    }
}
