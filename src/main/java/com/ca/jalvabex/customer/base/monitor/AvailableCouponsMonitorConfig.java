/*
 * Constant monitoring settings for one coupons request; every override returns a fixed string.
 */
package com.ca.jalvabex.customer.base.monitor;

import ca.jalvabex.common.monitor.HRMonitorConfig;

/**
 * 商家详情可使用优惠券列表接口
 */
public class AvailableCouponsMonitorConfig extends HRMonitorConfig {
    @Override
    protected String generalKey() {
        // This key starts with coupons/, unlike the api/search/ keys elsewhere in this package.
        return "coupons/my_coupons_for_restaurant";
    }

    @Override
    protected String module() {
        return "商家详情可使用优惠券";
    }

    @Override
    protected String desc() {
        return "商家详情可使用的优惠券列表接口失败";
    }
}
