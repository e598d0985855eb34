// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.tracking.BehaviorTracker, behaviour events (written to the log here:
// Antom's tracking service can't be reached).
package com.alipay.ams.component.tracking;

import com.alipay.plus.webview.kit.log.AlipayLog;

import java.util.LinkedHashMap;
import java.util.Map;

/** One behaviour event with its parameters; track() records it. */
public class BehaviorTracker {

    private final String eventId;
    private final Map<String, Object> params = new LinkedHashMap<>();

    private BehaviorTracker(String eventId) {
        this.eventId = eventId;
    }

    public static BehaviorTracker event(String eventId) {
        return new BehaviorTracker(eventId);
    }

    public BehaviorTracker param(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public void track() {
        AlipayLog.d("AMSBehavior", eventId + " " + params);
    }
}
