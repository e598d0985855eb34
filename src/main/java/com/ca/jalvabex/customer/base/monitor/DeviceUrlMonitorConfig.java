/*
 * Constant monitoring settings for the device upload request.
 */
package com.ca.jalvabex.customer.base.monitor;

import ca.jalvabex.common.monitor.HRMonitorConfig;

/**
 * 设备指纹上传接口
 */
public class DeviceUrlMonitorConfig extends HRMonitorConfig {
    @Override
    protected String generalKey() {
        return "/api/risk/device/upload";
    }

    @Override
    protected String module() {
        return "设备指纹";
    }

    @Override
    protected String desc() {
        // The description begins with EN_, while the module label has no such prefix.
        return "EN_设备指纹上传接口";
    }
}
