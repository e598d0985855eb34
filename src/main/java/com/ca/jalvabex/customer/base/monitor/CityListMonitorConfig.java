/*
 * Constant monitoring settings for the city list request; each override returns a fixed string.
 */
package com.ca.jalvabex.customer.base.monitor;

import ca.jalvabex.common.monitor.HRMonitorConfig;

/**
 * 城市列表接口
 */
public class CityListMonitorConfig extends HRMonitorConfig {
    @Override
    protected String generalKey() {
        // This is the only key here under api/common rather than api/search.
        return "api/common/cities/list";
    }

    @Override
    protected String module() {
        return "城市列表";
    }

    @Override
    protected String desc() {
        return "城市列表接口获取失败";
    }
}
