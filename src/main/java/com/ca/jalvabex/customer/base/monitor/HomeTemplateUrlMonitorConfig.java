/*
 * Constant monitoring settings for the modular page request.
 */
package com.ca.jalvabex.customer.base.monitor;

import ca.jalvabex.common.monitor.HRMonitorConfig;

/**
 * 首页模板接口
 */
public class HomeTemplateUrlMonitorConfig extends HRMonitorConfig {
    @Override
    protected String generalKey() {
        // Uses wechat_v2 with no leading slash, unlike the order and config keys that start with
        // /wechat_v2.
        return "wechat_v2/modular_page";
    }

    @Override
    protected String module() {
        return "首页模板";
    }

    @Override
    protected String desc() {
        return "首页模板接口失败";
    }
}
