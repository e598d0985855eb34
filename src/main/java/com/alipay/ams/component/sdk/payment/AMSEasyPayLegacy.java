/*
 * Easy-pay variant that reuses the component checkout flow rather than the SDK core. Its Builder
 * stamps EASY_PAY as the product id.
 */
package com.alipay.ams.component.sdk.payment;

import android.app.Activity;
import android.util.Log;

/**
 * AMSEasyPayLegacy
 */
public final class AMSEasyPayLegacy extends AMSComponentCheckout {

    public AMSEasyPayLegacy(Activity activity, AMSEasyPayConfiguration configuration) {
        super(activity, configuration);
    }
    /**
     * AMSEasyPayLegacy.Builder
     */
    public static class Builder extends AMSCheckoutBase.Builder<AMSEasyPayConfiguration, AMSEasyPayLegacy> {

        public Builder(Activity activity, AMSEasyPayConfiguration configuration) {
            super(activity, configuration);
        }

        @Override
        public AMSEasyPayLegacy build() {
            if (mConfiguration == null) {
                Log.e("AMSCheckout_", "AMSEasyPay.Builder: configuration is null ");
                return null;
            }

            // Sets the product id as a literal string on the caller's configuration. A null
            // configuration makes build return null instead.
            mConfiguration.setProductId("EASY_PAY");

            return new AMSEasyPayLegacy(activity, mConfiguration);
        }

    }
}
