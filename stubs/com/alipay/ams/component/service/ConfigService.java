// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.service.ConfigService.
package com.alipay.ams.component.service;

import com.alipay.plus.webview.kit.log.AlipayLog;

/** The flow's configuration service; its events go to the log (Antom's monitor can't be reached). */
public class ConfigService {
    public static final String KEY = "ConfigService";
    public static final String SERVICE_NAME = KEY;

    public void reportEvent(String event, String code, String message) {
        AlipayLog.w("ConfigService", event + " " + code + " " + message);
    }
}
