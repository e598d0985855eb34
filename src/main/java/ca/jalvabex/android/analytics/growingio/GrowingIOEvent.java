/*
 * Sends GrowingIO custom events whose attributes are the common country, wechatID and language
 * values from a GrowingIOInterface bridge, merged with optional per-event JSON. initGrowingIo
 * stores the bridge and sends the first event. Later sendEvent calls on the same instance reuse
 * that bridge; without a bridge, events carry only the caller's fields. getInstance creates a new
 * object on every call, so the bridge is tied to one instance.
 */
package ca.jalvabex.android.analytics.growingio;

import android.text.TextUtils;

import com.growingio.android.sdk.collection.GrowingIO;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class GrowingIOEvent {
    private final String COMMON_COUNTRY = "country";
    private final String COMMON_WECHAT_ID = "wechatID";
    private final String COMMON_LANGUAGE = "language";

    /**
     * Fixed to false, so each send path tracks the event exactly once; if it were true, each send
     * would repeat the event 100 times.
     */
    private final Boolean isCrazy = false;//测试开关：打开后每个事件重复发送100次
    protected GrowingIOInterface growingIOBridge;

    public static GrowingIOEvent getInstance() {
        return new GrowingIOEvent();
    }

    /**
     * 初始化GrowingIO
     *
     * @param growingIOBridge bridge
     * @param eventKey        eventKey
     * @param params          params
     */
    public synchronized void initGrowingIo(GrowingIOInterface growingIOBridge, String eventKey, JSONObject params) {
        this.growingIOBridge = growingIOBridge;
        // A null params object sends only the common attributes.
        if (params == null) {
            sendEvent(eventKey);
        } else {
            sendEvent(eventKey, params);
        }
    }

    /**
     * 进行GrowingIO事件的发送
     *
     * @param eventKey
     */
    public void sendEvent(String eventKey) {
        if (TextUtils.isEmpty(eventKey)) return;
        if (isCrazy) {
            for (int i = 0; i < 100; i++) {
                GrowingIO.getInstance().track(eventKey, getBaseParams());
            }
        } else {
            GrowingIO.getInstance().track(eventKey, getBaseParams());
        }
    }

    /**
     * 进行GrowingIO事件的发送
     *
     * @param eventKey
     * @param params   动态变化的字段
     */
    public void sendEvent(String eventKey, JSONObject params) {
        if (TextUtils.isEmpty(eventKey)) return;
        // The base object is built once and combineJson adds into it, so in the repeat loop every
        // pass merges into the same object.
        JSONObject baseParams = getBaseParams();
        if (isCrazy) {
            for (int i = 0; i < 100; i++) {
                GrowingIO.getInstance().track(eventKey, combineJson(baseParams, params));
            }
        } else {
            GrowingIO.getInstance().track(eventKey, combineJson(baseParams, params));
        }
    }

    public JSONObject getBaseParams() {
        JSONObject baseParams = new JSONObject();
        try {
            // Empty or null bridge values are left out rather than sent as empty attributes. With
            // no bridge, the result is an empty object, never null.
            if (growingIOBridge != null) {
                String eventCountry = growingIOBridge.getCountryCode();
                if (!TextUtils.isEmpty(eventCountry)) baseParams.put(COMMON_COUNTRY, eventCountry);
                String wechatID = growingIOBridge.getWechatId();
                if (!TextUtils.isEmpty(wechatID)) baseParams.put(COMMON_WECHAT_ID, wechatID);
                String language = growingIOBridge.getLanguage();
                if (!TextUtils.isEmpty(language)) baseParams.put(COMMON_LANGUAGE, language);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return baseParams;
    }

    private JSONObject combineJson(JSONObject baseParams, JSONObject params) {
        // Changes and returns baseParams itself. Caller keys win on a collision, so params
        // {country:"CA"} replaces the bridge's country.
        if (baseParams == null) baseParams = new JSONObject();
        if (params != null) {
            try {
                Iterator<String> iterator = params.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    // optString turns each value into its string form, so a number 5 is tracked as
                    // "5" and a nested object as its JSON text.
                    baseParams.put(key, params.optString(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return baseParams;
    }
}
