/*
 * Holds an event message together with an optional JSON payload. The create factory builds it from
 * raw strings and never throws.
 */
package com.alipay.ams.component.sdk.model;

import android.text.TextUtils;

import com.alipay.ams.component.logging.Logger2;

import org.json.JSONObject;

public class AMSEventResult {
    public String message;
    public JSONObject result;

    public AMSEventResult(String message, JSONObject result) {
        this.message = message;
        this.result = result;
    }

    /**
     * A null or empty result string gives a null payload. Text that fails to parse as JSON is
     * logged and also gives a null payload. The message is kept as given in every case, so callers
     * must null-check getResult.
     */
    public static AMSEventResult create(String message, String result) {
        try {
            if (!TextUtils.isEmpty(result)) {
                return new AMSEventResult(message, new JSONObject(result));
            }
            return new AMSEventResult(message, null);
        } catch (Exception e) {
            Logger2.error("AMSEventResult.create", e);
            return new AMSEventResult(message, null);
        }
    }

    public String getMessage() {
        return message;
    }

    public JSONObject getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "AMSEventResult{" +
                "message='" + message + '\'' +
                ", result=" + result +
                '}';
    }
}
