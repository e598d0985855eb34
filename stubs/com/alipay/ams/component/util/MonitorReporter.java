// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.util.MonitorReporter.
package com.alipay.ams.component.util;

import com.alipay.ams.component.sdk.AMSBaseConfiguration;

import java.util.Map;

/** Reports an error code as support.MonitorReporter does (log and checkout listener). */
public class MonitorReporter {

    private MonitorReporter() {
    }

    public static void reportError(AMSBaseConfiguration configuration, String code, String message, Map<String, Object> extra) {
        com.alipay.ams.component.support.MonitorReporter.report(configuration, code, message, extra);
    }

    public static void report(AMSBaseConfiguration configuration, String code, String message, Map<String, Object> extra) {
        reportError(configuration, code, message, extra);
    }
}
