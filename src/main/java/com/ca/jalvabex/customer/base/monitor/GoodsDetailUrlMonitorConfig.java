/*
 * Constant monitoring settings for the goods detail request.
 */
package com.ca.jalvabex.customer.base.monitor;

import ca.jalvabex.common.monitor.HRMonitorConfig;

public class GoodsDetailUrlMonitorConfig extends HRMonitorConfig {
    @Override
    protected String generalKey() {
        // This is one of five api/search/goods/ keys here, which differ only in their last
        // segment.
        return "api/search/goods/detail";
    }

    @Override
    protected String module() {
        return "ENRestaurantDetail_GoodsDetail";
    }

    @Override
    protected String desc() {
        return "EN_菜品详情接口失败";
    }
}
