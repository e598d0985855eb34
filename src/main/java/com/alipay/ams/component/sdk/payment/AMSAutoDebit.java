/*
 * Auto-debit variant of the component checkout. It adds static preload entry points for the
 * AUTO_DEBIT product and a Builder that tags the configuration with that product id before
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
 * AMSAutoDebit
 */
public final class AMSAutoDebit extends AMSComponentCheckout {

    public static final String TAG = "AMSAutoDebit_";

    public AMSAutoDebit(Activity activity, AMSAutoDebitConfiguration configuration) {
        super(activity, configuration);
    }

    /**
     * AutoDebit绑定授权流程预热
     *
     * @param   context
     */
    public static void preload(Context context) {
        // Passes an empty options object, so the preload runs with no extra settings.
        preload(context, new JSONObject());
    }

    /**
     * AutoDebit绑定授权流程预热
     *
     * @param   context
     * @param   options    预热选项
     */
    public static void preload(Context context, JSONObject options) {
        // Any exception from dispatchPreload is logged at info level and swallowed, so preloading
        // never fails the caller.
        try {
            dispatchPreload(context, ProductType.AUTO_DEBIT.name(), options);
        } catch (Exception e) {
            AlipayLog.i(TAG, "preload error: " + e.getMessage());
        }
    }

    /**
     * AMSAutoDebit.Builder
     */
    public static class Builder extends AMSCheckoutBase.Builder<AMSAutoDebitConfiguration, AMSAutoDebit> {

        public Builder(Activity activity, AMSAutoDebitConfiguration configuration) {
            super(activity, configuration);
        }

        @Override
        public AMSAutoDebit build() {
            if (mConfiguration == null) {
                Log.e(TAG, "AMSCheckout.Builder: configuration is null ");
                return null;
            }

            // Overwrites any product id already on the configuration, so the built instance always
            // runs as AUTO_DEBIT. The caller's configuration object itself is changed.
            mConfiguration.setProductId("AUTO_DEBIT");

            return new AMSAutoDebit(activity, mConfiguration);
        }

    }
}
