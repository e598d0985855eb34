/*
 * Constant monitoring settings for the restaurant list request.
 */
package com.ca.jalvabex.customer.base.monitor;

import ca.jalvabex.common.monitor.HRMonitorConfig;

/**
 * 商家列表页接口
 */
public class RestaurantUrlMonitorConfig extends HRMonitorConfig {

    @Override
    protected String generalKey() {
        // This key is the leading part of the detail, search and screening keys used by other
        // configs here.
        return "api/search/restaurants";
    }

    @Override
    protected String module() {
        return "商家列表页";
    }

    @Override
    protected String desc() {
        return "商家列表页接口请求失败";
    }
}
