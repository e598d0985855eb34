/*
 * Constant monitoring settings for the special goods request.
 */
package com.ca.jalvabex.customer.base.monitor;

import ca.jalvabex.common.monitor.HRMonitorConfig;

public class GoodsSpecialUrlMonitorConfig extends HRMonitorConfig {
    @Override
    protected String generalKey() {
        return "api/search/goods/special";
    }

    @Override
    protected String module() {
        return "ENRestaurantDetail_GoodsSpecial";
    }

    @Override
    protected String desc() {
        // Carries the EN_ prefix shared by the restaurant-detail descriptions in this package.
        return "EN_新品热卖接口失败";
    }
}
