/*
 * Constant monitoring settings for the restaurant search request.
 */
package com.ca.jalvabex.customer.base.monitor;

import ca.jalvabex.common.monitor.HRMonitorConfig;

/**
 * 英文搜索结果页接口
 */
public class EnSearchListMonitorConfig extends HRMonitorConfig {
    @Override
    protected String generalKey() {
        // Extends the api/search/restaurants key of RestaurantUrlMonitorConfig with a /search
        // segment.
        return "api/search/restaurants/search";
    }

    @Override
    protected String module() {
        return "英文搜索结果页";
    }

    @Override
    protected String desc() {
        return "英文搜索结果页接口请求失败";
    }
}
