// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.report.ErrorReporter.
package com.alipay.ams.component.report;

import com.alipay.ams.component.sdk.AMSBaseConfiguration;
import com.alipay.ams.component.support.MonitorReporter;

import java.util.Map;

/** Reports an error code as support.MonitorReporter does (log and checkout listener). */
public class ErrorReporter {

    private ErrorReporter() {
    }

    public static void reportError(AMSBaseConfiguration configuration, String code, String message, Map<String, Object> extra) {
        MonitorReporter.report(configuration, code, message, extra);
    }
}
