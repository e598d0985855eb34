/*
 * Pairs an event name with its parameter map in final fields; FireBaseUtils.initGrowingIo hands
 * both unchanged to FireBaseEvent. The map is kept by reference, not copied.
 */
package com.ca.jalvabex.customer.app.analytics.firebase;

import java.util.Map;

/**
 * 一个 Firebase 事件：事件名与参数（参数可为 null）
 */
public class FireBaseTrackerBean {

    private final String eventKey;
    private final Map<String, Object> params;

    public FireBaseTrackerBean(String eventKey, Map<String, Object> params) {
        this.eventKey = eventKey;
        this.params = params;
    }

    public String getEventKey() {
        return eventKey;
    }

    public Map<String, Object> getParams() {
        return params;
    }
}
