/*
 * Wraps a payment result JSON object. create parses it from text and getPaymentData reads its
 * paymentData field; both return null on failure instead of throwing.
 */
package com.alipay.ams.component.sdk.model;

import com.alipay.ams.component.logging.Logger2;
import com.alipay.plus.webview.kit.log.AlipayLog;

import org.json.JSONObject;

public class AMSPaymentResult {
    public JSONObject jsonObject;

    public AMSPaymentResult(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public static AMSPaymentResult create(String json) {
        try{
            return new AMSPaymentResult(new JSONObject(json));
        } catch (Exception e) {
            AlipayLog.w("AMSPaymentResult", "create AMSPaymentResult not json1, " + e.getMessage());
            Logger2.error("AMSPaymentResult.create", e);
            return null;
        }
    }

    /**
     * Both a missing key and a null jsonObject throw inside the try, so each is logged and returns
     * null. The checkout code treats that null as the cue to fall back to a redirect.
     */
    public String getPaymentData() {
        try{
            return jsonObject.getString("paymentData");
        } catch (Exception e) {
            AlipayLog.w("AMSPaymentResult", "AMSPaymentResult getPaymentData is no json, " + e.getMessage());
            Logger2.error("AMSPaymentResult.getPaymentData", e);
            return null;
        }
    }

    public JSONObject toJSONObject() {
        return jsonObject;
    }

    @Override
    public String toString() {
        return "AMSPaymentResult{" +
                "mJSONObject=" + jsonObject +
                '}';
    }
}
