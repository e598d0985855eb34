/*
 * Vaulting checkout built on AMSComponentCheckout, with a builder that marks the configuration as
 * the VAULTING product and static preload methods. Preloading passes the VAULTING product name and
 * optional JSON parameters to AMSCheckoutBase.dispatchPreload. Exceptions there are logged and
 * swallowed. Construction returns null from the builder when the configuration is missing.
 */
package com.alipay.ams.component.sdk.payment;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.alipay.ams.component.product.ProductType;
import com.alipay.plus.webview.kit.log.AlipayLog;

import org.json.JSONObject;

public final class AMSVaulting extends AMSComponentCheckout {

    public static class Builder extends AMSCheckoutBase.Builder<AMSVaultingConfiguration, AMSVaulting> {
        public Builder(Activity activity, AMSVaultingConfiguration configuration) {
            super(activity, configuration);
        }

        @Override
        public AMSVaulting build() {
            if (mConfiguration == null) {
                Log.e("AMSCheckout_", "AMSVaulting.Builder: configuration is null ");
                return null;
            }
            // Overwrites any product id already on the configuration object.
            mConfiguration.setProductId("VAULTING");
            return new AMSVaulting(activity, mConfiguration);
        }
    }


    public AMSVaulting(Activity activity, AMSVaultingConfiguration configuration) {
        super(activity, configuration);
    }

    public static void preload(Context applicationContext) {
        // Equivalent to preloading with an empty JSON object.
        preload(applicationContext, new JSONObject());
    }

    public static void preload(Context applicationContext, JSONObject params) {
        try {
            AMSCheckoutBase.dispatchPreload(applicationContext, ProductType.VAULTING.name(), params);
        } catch (Exception e) {
            AlipayLog.i("AMSCheckout_", "preload error: " + e.getMessage());
        }
    }

}
