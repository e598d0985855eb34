// Stand-in for the old Sina Weibo SDK net API (com.sina.weibo.sdk:core, before 10.x):
// com.sina.weibo.sdk.net.WeiboParameters.
package com.sina.weibo.sdk.net;

import java.util.LinkedHashMap;
import java.util.Map;

/** The parameters of a Weibo API request, in insertion order. */
public class WeiboParameters {

    private final String appKey;
    private LinkedHashMap<String, Object> params = new LinkedHashMap<>();

    public WeiboParameters(String appKey) {
        this.appKey = appKey;
    }

    /** Replaces the parameters with {@code params}. */
    public void setParams(LinkedHashMap<String, Object> params) {
        this.params = params == null ? new LinkedHashMap<>() : params;
    }

    /** The parameters as name/value text; null values are left out. */
    Map<String, String> asStrings() {
        Map<String, String> result = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                result.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return result;
    }
}
