/*
 * Constant monitoring settings for searching goods within a restaurant.
 */
package com.ca.jalvabex.customer.base.monitor;

import ca.jalvabex.common.monitor.HRMonitorConfig;

public class GoodsSearchUrlMonitorConfig extends HRMonitorConfig {
    @Override
    protected String generalKey() {
        // Not to be confused with api/search/restaurants/search, which EnSearchListMonitorConfig
        // uses.
        return "api/search/goods/search";
    }

    @Override
    protected String module() {
        return "ENRestaurantDetail_GoodsSearch";
    }

    @Override
    protected String desc() {
        return "EN_商家菜品搜索接口失败";
    }
}
