/*
 * Constant monitoring settings for the order completed request.
 */
package com.ca.jalvabex.customer.base.monitor;

import ca.jalvabex.common.monitor.HRMonitorConfig;

/**
 * 支付成功页接口
 */
public class PaySuccessResultMonitorConfig extends HRMonitorConfig  {
    @Override
    protected String generalKey() {
        // This key has no wechat_v2 segment, unlike the other orders keys in this package.
        return "orders/order_completed";
    }

    @Override
    protected String module() {
        return "支付成功页";
    }

    @Override
    protected String desc() {
        return "支付成功页接口请求失败";
    }
}
