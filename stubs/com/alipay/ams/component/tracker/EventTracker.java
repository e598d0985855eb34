// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.tracker.EventTracker, monitor events (written to the log
// here: Antom's monitor can't be reached).
package com.alipay.ams.component.tracker;

import com.alipay.plus.webview.kit.log.AlipayLog;

import java.util.LinkedHashMap;
import java.util.Map;

/** One monitor event of a page spot (spm) with its parameters; send() records it. */
public class EventTracker {

    private final String spm;
    private final Map<String, Object> params = new LinkedHashMap<>();
    private String errorCode;
    private AlipayLog.c level = AlipayLog.c.INFO;

    private EventTracker(String spm) {
        this.spm = spm;
    }

    public static EventTracker create(String spm) {
        return new EventTracker(spm);
    }

    public EventTracker addParam(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public EventTracker setErrorCode(String errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public EventTracker setLevel(AlipayLog.c level) {
        this.level = level;
        return this;
    }

    public void send() {
        String line = spm + (errorCode == null ? "" : " " + errorCode) + " " + params;
        if (level == AlipayLog.c.ERROR) {
            AlipayLog.e("AMSEvent", line);
        } else {
            AlipayLog.d("AMSEvent", line);
        }
    }
}
