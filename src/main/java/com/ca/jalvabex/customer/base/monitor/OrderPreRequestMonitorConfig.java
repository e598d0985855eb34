/*
 * Constant monitoring settings for the pre-order request.
 */
package com.ca.jalvabex.customer.base.monitor;

import ca.jalvabex.common.monitor.HRMonitorConfig;

/**
 * 预下单接口
 */
public class OrderPreRequestMonitorConfig extends HRMonitorConfig {
    @Override
    protected String generalKey() {
        // Sits beside create_order under /wechat_v2/orders/ and shares its module label with
        // OrderCreateMonitorConfig.
        return "/wechat_v2/orders/pre_order";
    }

    @Override
    protected String module() {
        return "订单模块";
    }

    @Override
    protected String desc() {
        return "预下单接口请求失败";
    }
}
