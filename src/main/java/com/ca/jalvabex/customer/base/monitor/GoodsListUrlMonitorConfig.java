/*
 * Constant monitoring settings for the goods list request.
 */
package com.ca.jalvabex.customer.base.monitor;

import ca.jalvabex.common.monitor.HRMonitorConfig;

public class GoodsListUrlMonitorConfig extends HRMonitorConfig {
    @Override
    protected String generalKey() {
        // Differs from the goods detail, search and special keys only in its final segment.
        return "api/search/goods/list";
    }

    @Override
    protected String module() {
        return "ENRestaurantDetail_GoodsList";
    }

    @Override
    protected String desc() {
        return "EN_菜品列表接口失败";
    }
}
