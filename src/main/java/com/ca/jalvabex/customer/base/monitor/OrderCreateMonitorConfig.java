/*
 * Constant monitoring settings for the order creation request.
 */
package com.ca.jalvabex.customer.base.monitor;

import ca.jalvabex.common.monitor.HRMonitorConfig;

/**
 * 正式下单接口
 */
public class OrderCreateMonitorConfig extends HRMonitorConfig {
    @Override
    protected String generalKey() {
        return "/wechat_v2/orders/create_order";
    }

    @Override
    protected String module() {
        // Same module label as OrderPreRequestMonitorConfig; the key and description tell the two
        // apart.
        return "订单模块";
    }

    @Override
    protected String desc() {
        return "正式下单接口请求失败";
    }
}
