/*
 * Constant monitoring settings for the cards list request.
 */
package com.ca.jalvabex.customer.base.monitor;

import ca.jalvabex.common.monitor.HRMonitorConfig;

/**
 * 本店优惠列表接口
 */
public class StoreOffersMonitorConfig extends HRMonitorConfig {
    @Override
    protected String generalKey() {
        // This is the only key here under api/search/cards.
        return "api/search/cards/list";
    }

    @Override
    protected String module() {
        return "本店优惠优惠券列表";
    }

    @Override
    protected String desc() {
        return "本店优惠可领取的优惠券列表获取失败";
    }
}
