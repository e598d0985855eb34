// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.task.EnvInfoBuilder, the device
// information sent with a payment.
package com.alipay.ams.component.task;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public class EnvInfoBuilder {

    private EnvInfoBuilder() {
    }

    public static JSONObject build(Context context) {
        try {
            return new JSONObject()
                    .put("osType", "ANDROID")
                    .put("osVersion", Build.VERSION.RELEASE)
                    .put("deviceBrand", Build.BRAND)
                    .put("deviceModel", Build.MODEL)
                    .put("appPackage", context.getPackageName());
        } catch (JSONException e) {
            return null;
        }
    }
}
