/*
 * Pairs a GrowingIO event mark with its JSON parameters. The JSONObject is kept by reference, so
 * later changes to it by the caller show in the bean.
 */
package ca.jalvabex.android.analytics.growingio;

import org.json.JSONObject;

/**
 * 一个 GrowingIO 事件：事件标识与参数
 */
public class GrowingIOTrackerBean {

    private final String eventMark;
    private final JSONObject jsonObject;

    public GrowingIOTrackerBean(String eventMark, JSONObject jsonObject) {
        this.eventMark = eventMark;
        this.jsonObject = jsonObject;
    }

    public String getEventMark() {
        return eventMark;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }
}
