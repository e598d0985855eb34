// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.framework.security.SecurityUtil, which reads the
// device's advertising id and the security SDK's security code.
package com.alipay.ams.component.framework.security;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Neither the advertising-id service nor Alipay's device-risk service is part of this build: both
 * reads answer onFailed.
 */
public class SecurityUtil {

    private SecurityUtil() {
    }

    public static void getAdidCode(Context context, ParamCallback callback) {
        callback.onFailed("advertising id not available");
    }

    public static void getSecurityCode(ParamCallback callback) {
        callback.onFailed("security code not available");
    }

    /** The token as the JSON the checkout page reads: {"apdidToken": token}. */
    public static String getApdidTokenJson(String apdidToken) {
        JSONObject json = new JSONObject();
        try {
            json.put("apdidToken", apdidToken == null ? "" : apdidToken);
        } catch (JSONException e) {
            return "{}";
        }
        return json.toString();
    }

    /** Receives a value that was read, or why it could not be. */
    public interface ParamCallback {
        void onFailed(String msg);

        void onSuccess(String value);
    }
}
