/*
 * Cashier-payment variant of the component checkout. It adds static preload entry points for the
 * CASHIER_PAYMENT product and a Builder that tags the configuration with that product id before
 * construction.
 */
package com.alipay.ams.component.sdk.payment;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.alipay.ams.component.constant.ProductType;
import com.alipay.plus.webview.kit.log.AlipayLog;

import org.json.JSONObject;

/**
 * AMSCashierPayment
 */
public final class AMSCashierPayment extends AMSComponentCheckout {

    public AMSCashierPayment(Activity activity, AMSCashierPaymentConfiguration configuration) {
        super(activity, configuration);
    }

    /**
     * 普通支付流程预热
     *
     * @param   context
     */
    public static void preload(Context context) {
        // Passes an empty options object, so the preload runs with no extra settings.
        preload(context, new JSONObject());
    }

    /**
     * 普通支付流程预热
     *
     * @param   context
     * @param   options    预热选项
     */
    public static void preload(Context context, JSONObject options) {
        // Any exception from dispatchPreload is logged under the shared checkout tag and
        // swallowed, so preloading never fails the caller.
        try {
            dispatchPreload(context, ProductType.CASHIER_PAYMENT.name(), options);
        } catch (Exception e) {
            AlipayLog.i("AMSCheckout_", "preload error: " + e.getMessage());
        }
    }

    /**
     * AMSCashierPayment.Builder
     */
    public static class Builder extends AMSCheckoutBase.Builder<AMSCashierPaymentConfiguration, AMSCashierPayment> {

        public Builder(Activity activity, AMSCashierPaymentConfiguration configuration) {
            super(activity, configuration);
        }

        @Override
        public AMSCashierPayment build() {
            if (mConfiguration == null) {
                Log.e("AMSCheckout_", "AMSCashierPayment.Builder: configuration is null ");
                return null;
            }

            // Overwrites any product id already on the configuration, so the built instance always
            // runs as CASHIER_PAYMENT. The caller's configuration object itself is changed.
            mConfiguration.setProductId("CASHIER_PAYMENT");
            return new AMSCashierPayment(activity, mConfiguration);
        }

    }
}
