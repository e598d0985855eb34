// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.service.PerformanceTimer, which
// marks the time of the flow's steps.
package com.alipay.ams.component.service;

import android.os.SystemClock;

import org.json.JSONException;
import org.json.JSONObject;

/** Milliseconds from the timer's creation to each marked step; report/getResult give them as JSON. */
public class PerformanceTimer {
    public static final String KEY = "PerformanceTimer";
    public static final String SERVICE_NAME = KEY;

    private final long start = SystemClock.elapsedRealtime();
    private final JSONObject marks = new JSONObject();

    public synchronized void mark(String step) {
        try {
            marks.put(step, SystemClock.elapsedRealtime() - start);
        } catch (JSONException ignored) {
            // a null step name is not recorded
        }
    }

    public synchronized String report() {
        return marks.toString();
    }

    public String getResult() {
        return report();
    }
}
