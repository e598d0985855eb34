// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.support.RedirectHelper, which follows a payment
// action's redirect (to a wallet app or a bank page).
package com.alipay.ams.component.support;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.plus.webview.kit.log.AlipayLog;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** No payment redirect is followed in this build: every redirect answers "not handled". */
public class RedirectHelper {

    private RedirectHelper() {
    }

    public static RedirectResult redirect(Context context, String url, String method, Map<String, String> params,
                                          Map<String, String> headers, boolean inApp) {
        AlipayLog.w("AMSRedirect", "redirect not available: " + method + " " + url);
        return new RedirectResult(false);
    }

    /** The redirect a payment result asks for: url, HTTP method, form parameters and headers. */
    public static class RedirectInfo {
        public final String url;
        public final String method;
        public final Map<String, String> params;
        public final Map<String, String> headers;

        public RedirectInfo(JSONObject json) {
            url = json.optString("normalUrl", json.optString("url", ""));
            method = json.optString("method", "GET");
            params = toMap(json.optJSONObject("params"));
            headers = toMap(json.optJSONObject("headers"));
        }

        public boolean isUrlInvalid() {
            return TextUtils.isEmpty(url);
        }

        private static Map<String, String> toMap(JSONObject json) {
            Map<String, String> map = new HashMap<>();
            if (json != null) {
                Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    map.put(key, json.optString(key));
                }
            }
            return map;
        }

        @Override
        public String toString() {
            return "RedirectInfo{url='" + url + "', method='" + method + "'}";
        }
    }

    /** Whether a redirect was taken. */
    public static class RedirectResult {
        private final boolean handled;

        public RedirectResult(boolean handled) {
            this.handled = handled;
        }

        public boolean isHandled() {
            return handled;
        }
    }
}
