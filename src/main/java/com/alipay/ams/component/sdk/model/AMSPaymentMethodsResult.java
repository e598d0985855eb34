/*
 * Wraps the list of payment methods as a JSON object, which create parses from text.
 */
package com.alipay.ams.component.sdk.model;

import com.alipay.ams.component.logging.Logger2;
import com.alipay.plus.webview.kit.log.AlipayLog;

import org.json.JSONObject;

/**
 * 支付渠道列表JSON
 */
public class AMSPaymentMethodsResult {
    public JSONObject json;

    public AMSPaymentMethodsResult(JSONObject json) {
        this.json = json;
    }

    /**
     * On a parse failure this logs both a warning and an error and returns null. Callers must
     * check the result before calling toJSONObject.
     */
    public static AMSPaymentMethodsResult create(String json) {
        try{
            return new AMSPaymentMethodsResult(new JSONObject(json));
        } catch (Exception e) {
            AlipayLog.w("AMSPaymentMethodsResult", "create AMSPaymentMethodsResult not json, " + e.getMessage());
            Logger2.error("AMSPaymentMethodsResult.create", e);
            return null;
        }
    }

    public JSONObject toJSONObject() {
        return json;
    }
}
