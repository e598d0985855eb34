// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.monitor.MonitorContext, the parameters sent with every
// monitor report (kept here; Antom's monitor can't be reached).
package com.alipay.ams.component.monitor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MonitorContext {

    private static final MonitorContext INSTANCE = new MonitorContext();

    private final Map<String, String> commonParams = new ConcurrentHashMap<>();
    private volatile boolean enabled = true;

    private MonitorContext() {
    }

    public static MonitorContext getInstance() {
        return INSTANCE;
    }

    public void putCommonParam(String key, String value) {
        if (key != null && value != null) {
            commonParams.put(key, value);
        }
    }

    public Map<String, String> getCommonParams() {
        return commonParams;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
