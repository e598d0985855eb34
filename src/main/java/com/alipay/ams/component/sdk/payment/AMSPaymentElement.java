/*
 * Payment-element checkout that reuses AMSComponentCheckout for its behaviour and adds a preload
 * entry point and a builder. Preloading forwards the ELEMENT_PAYMENT product name and optional
 * JSON parameters to AMSCheckoutBase.dispatchPreload. Any exception from preloading is logged, not
 * rethrown. The builder stamps the product id on the configuration before constructing the
 * element.
 */
package com.alipay.ams.component.sdk.payment;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.alipay.ams.component.product.ProductType;
import com.alipay.plus.webview.kit.log.AlipayLog;

import org.json.JSONObject;

public class AMSPaymentElement extends AMSComponentCheckout {

    public AMSPaymentElement(Activity activity, AMSPaymentElementConfiguration configuration) {
        super(activity, configuration);
    }

    /**
     * Shorthand for preloading with an empty parameter object.
     */
    public static void preload(Context applicationContext) {
        preload(applicationContext, new JSONObject());
    }

    public static void preload(Context applicationContext, JSONObject params) {
        try {
            AMSCheckoutBase.dispatchPreload(applicationContext, ProductType.ELEMENT_PAYMENT.name(), params);
        } catch (Exception e) {
            AlipayLog.i("AMSCheckout_", "preload error: " + e.getMessage());
        }
    }

    public static class Builder extends AMSCheckoutBase.Builder<AMSPaymentElementConfiguration, AMSPaymentElement> {

        public Builder(Activity activity, AMSPaymentElementConfiguration configuration) {
            super(activity, configuration);
        }

        @Override
        public AMSPaymentElement build() {
            if (mConfiguration == null) {
                Log.e("AMSCheckout_", "AMSPaymentElement.Builder: configuration is null ");
                return null;
            }
            // The product id is set on the caller's configuration at build time, so a
            // configuration reused across builders keeps the last value.
            mConfiguration.setProductId("ELEMENT_PAYMENT");
            return new AMSPaymentElement(activity, mConfiguration);
        }
    }

}
