/*
 * Constant monitoring settings for the search config request.
 */
package com.ca.jalvabex.customer.base.monitor;

import ca.jalvabex.common.monitor.HRMonitorConfig;

/**
 * 启动页Config接口
 */
public class ConfigUrlMonitorConfig extends HRMonitorConfig {
    @Override
    protected String generalKey() {
        // Begins with a slash and a wechat_v2 segment, unlike the bare api/search keys.
        return "/wechat_v2/api/search/config";
    }

    @Override
    protected String module() {
        return "启动页模块";
    }

    @Override
    protected String desc() {
        return "启动页Config接口加载失败";
    }
}
