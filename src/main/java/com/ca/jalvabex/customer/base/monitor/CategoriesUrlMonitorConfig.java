/*
 * Constant monitoring settings for the goods categories request.
 */
package com.ca.jalvabex.customer.base.monitor;

import ca.jalvabex.common.monitor.HRMonitorConfig;

public class CategoriesUrlMonitorConfig extends HRMonitorConfig {
    @Override
    protected String generalKey() {
        return "api/search/goods/categories";
    }

    @Override
    protected String module() {
        // Shares the ENRestaurantDetail_ label prefix with five other configs in this package.
        return "ENRestaurantDetail_Categories";
    }

    @Override
    protected String desc() {
        return "EN_餐厅下的分类接口失败";
    }
}
