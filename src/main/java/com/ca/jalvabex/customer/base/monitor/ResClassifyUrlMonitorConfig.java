/*
 * Constant monitoring settings for the restaurant screening request.
 */
package com.ca.jalvabex.customer.base.monitor;

import ca.jalvabex.common.monitor.HRMonitorConfig;

/**
 * 分类筛选项接口
 */
public class ResClassifyUrlMonitorConfig extends HRMonitorConfig {
    @Override
    protected String generalKey() {
        return "api/search/restaurants/screening";
    }

    @Override
    protected String module() {
        // Same module label as RestaurantUrlMonitorConfig, so only the key and description
        // separate the two.
        return "商家列表页";
    }

    @Override
    protected String desc() {
        return "分类筛选项接口请求";
    }
}
