// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.tracker.BehaviorTracker, behaviour events (written to
// the log here: Antom's tracking service can't be reached).
package com.alipay.ams.component.tracker;

import com.alipay.plus.webview.kit.log.AlipayLog;

import java.util.LinkedHashMap;
import java.util.Map;

/** One behaviour event of a page spot (spm) with its name and parameters; track() records it. */
public class BehaviorTracker {

    private final String spm;
    private String event;
    private AlipayLog.Level level = AlipayLog.Level.INFO;
    private final Map<String, Object> params = new LinkedHashMap<>();

    private BehaviorTracker(String spm) {
        this.spm = spm;
    }

    public static BehaviorTracker of(String spm) {
        return new BehaviorTracker(spm);
    }

    public static BehaviorTracker create(String spm) {
        return new BehaviorTracker(spm);
    }

    public static BehaviorTracker track(String spm) {
        return new BehaviorTracker(spm);
    }

    public BehaviorTracker event(String event) {
        this.event = event;
        return this;
    }

    public BehaviorTracker param(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public BehaviorTracker addParam(String key, Object value) {
        return param(key, value);
    }

    public BehaviorTracker setLevel(AlipayLog.Level level) {
        this.level = level;
        return this;
    }

    public void track() {
        String line = spm + (event == null ? "" : " " + event) + " " + params;
        if (level == AlipayLog.Level.ERROR) {
            AlipayLog.e("AMSBehavior", line);
        } else {
            AlipayLog.d("AMSBehavior", line);
        }
    }

    /** Same as track(). */
    public void report() {
        track();
    }

    /** Same as track(). */
    public void commit() {
        track();
    }
}
