/*
 * Gives GrowingIO event builders a shared helper that turns a string map into a JSONObject.
 */
package ca.jalvabex.android.analytics.growingio.tracker;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * GrowingIO 事件构造的基类
 */
public class BaseEventTracker {

    /**
     * 把参数转为 json，null 值的参数不写入
     */
    protected static JSONObject getJSONObject(Map<String, String> params) {
        JSONObject jsonObject = new JSONObject();
        // A null map yields an empty object rather than null, so the result is never null.
        if (params == null) {
            return jsonObject;
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getKey() == null || entry.getValue() == null) {
                continue;
            }
            // A failed put is logged and skipped, and the remaining entries still go in.
            try {
                jsonObject.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }
}
