/*
 * Wraps a JSON object of custom appearance options. The two create factories build it by parsing a
 * string or by converting a map, and each returns null instead of throwing when that fails.
 */
package com.alipay.ams.component.sdk.model;

import com.alipay.ams.component.logging.Logger2;

import java.util.Map;

import org.json.JSONObject;

/**
 * PaymentAppearance模型，用于描述支付流水组件中自定义外观属性。
 */
public class AMSPaymentAppearance {
    public AMSPaymentAppearance(JSONObject json) {
        this.json = json;
    }

    /**
     * Returns null, after logging, when the string cannot be parsed as a JSON object.
     */
    public static AMSPaymentAppearance create(String json) {
    	try {
            return new AMSPaymentAppearance(new JSONObject(json));
        } catch (Exception e) {
            Logger2.error("AMSPaymentAppearance.create", e);
            return null;
        }
    }

    public JSONObject json;
    
    /**
     * The map's values are converted by JSONObject. A failure is logged under a separate tag and
     * returns null.
     */
    public static AMSPaymentAppearance create(Map<String, Object> data) {
    	try{
    		return new AMSPaymentAppearance(new JSONObject(data));
    	} catch (Exception e) { 
            Logger2.error("AMSPaymentAppearance.create#2", e);
            return null;
        }
    }

    public JSONObject toJSONObject() {
        return json;
    }
}
