/*
 * An immutable pair of event name and message, built for exception reports.
 */
package ca.jalvabex.android.im.api.model;

import java.util.HashMap;
import java.util.Map;

/**
 * 一条IM异常上报：事件名和说明
 */
public class TrackExceptionBean {

    private final String keyEvent;
    private final String message;

    public TrackExceptionBean(String keyEvent, String message) {
        this.keyEvent = keyEvent;
        this.message = message;
    }

    public String getKeyEvent() {
        return keyEvent;
    }

    public String getMessage() {
        return message;
    }

    /**
     * 上报用的参数
     */
    public Map<String, Object> toMap() {
        // Builds a new HashMap on each call under the keys "keyEvent" and "message"; null values
        // stay as null entries.
        Map<String, Object> map = new HashMap<>();
        map.put("keyEvent", keyEvent);
        map.put("message", message);
        return map;
    }
}
