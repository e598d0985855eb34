/*
 * Constant monitoring settings for the restaurant detail request.
 */
package com.ca.jalvabex.customer.base.monitor;

import ca.jalvabex.common.monitor.HRMonitorConfig;

public class DetailUrlMonitorConfig extends HRMonitorConfig {
    @Override
    protected String generalKey() {
        // The key used by RestaurantUrlMonitorConfig is the leading part of this one.
        return "api/search/restaurants/detail";
    }

    @Override
    protected String module() {
        return "ENRestaurantDetail_Detail";
    }

    @Override
    protected String desc() {
        return "EN_餐厅详情接口失败";
    }
}
