/*
 * Constant monitoring settings for the coupon get request.
 */
package com.ca.jalvabex.customer.base.monitor;

import ca.jalvabex.common.monitor.HRMonitorConfig;

/**
 * 领取商家优惠券接口
 */
public class ReceiveCouponMonitorConfig extends HRMonitorConfig {
    @Override
    protected String generalKey() {
        // Lives under api/search/coupons, while AvailableCouponsMonitorConfig uses a bare coupons/
        // key.
        return "api/search/coupons/get";
    }

    @Override
    protected String module() {
        return "领取商家优惠券";
    }

    @Override
    protected String desc() {
        return "本店优惠弹窗中领取商家优惠券接口失败";
    }
}
