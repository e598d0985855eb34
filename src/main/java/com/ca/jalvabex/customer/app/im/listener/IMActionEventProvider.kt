/*
 * IM SDK hook for order-card taps: it calls startSingleTaskOrderDetailActivity with the card's
 * order number and business type, and null as the last argument.
 */
package com.ca.jalvabex.customer.app.im.listener

import android.content.Context

import ca.jalvabex.android.im.api.listener.IActionEventProvider

import com.ca.jalvabex.customer.app.orderdetail.view.OrderDetailActivity

/**
 * 咨询页面事件：点击订单卡片打开订单详情
 */
class IMActionEventProvider : IActionEventProvider {

    override fun onOrderClick(context: Context, orderSn: String, businessType: Int) {
        OrderDetailActivity.startSingleTaskOrderDetailActivity(context, orderSn, businessType, null)
    }
}
