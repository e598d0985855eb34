/*
 * Constant monitoring settings for the server time request.
 */
package com.ca.jalvabex.customer.base.monitor;

import ca.jalvabex.common.monitor.HRMonitorConfig;

public class ServerTimeUrlMonitorConfig extends HRMonitorConfig {
    @Override
    protected String generalKey() {
        return "wechat_v2/timestamp/time_now";
    }

    @Override
    protected String module() {
        // The label starts with ENServer_ and the description with CH_, the same split the
        // template configs use.
        return "ENServer_Tim";
    }

    @Override
    protected String desc() {
        return "CH_服务器时间";
    }
}
