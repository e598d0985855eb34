// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.sdk.callback.OnCheckoutListener.
package com.alipay.ams.component.sdk.callback;

import com.alipay.ams.component.sdk.model.AMSEventResult;

/** Receives the checkout's events (SDK_PAYMENT_SUCCESSFUL, SDK_INTERNAL_ERROR, ...). */
public interface OnCheckoutListener {
    void onEventCallback(String event, AMSEventResult result);
}
