/*
 * An app-side handler for order clicks, kept in ListenerWrapper.actionEventProvider.
 */
package ca.jalvabex.android.im.api.listener;

import android.content.Context;

/**
 * 咨询页面里的事件，由App处理（如点击订单卡片）
 */
public interface IActionEventProvider {

    void onOrderClick(Context context, String orderSn, int businessType);
}
