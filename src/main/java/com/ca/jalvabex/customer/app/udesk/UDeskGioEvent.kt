/*
 * Sends the customer-service tracking events through FTTracker, one fixed event name per function,
 * with the session events carrying the dialog's type.
 */
package com.ca.jalvabex.customer.app.udesk

import ca.jalvabex.android.tracker.FTTracker

/**
 * 客服相关埋点
 */
object UDeskGioEvent {

    /**
     * 首页客服浮标点击
     */
    fun homePageFloatGetHelpClick() {
        // Sent with no attributes.
        FTTracker.getInstance().trackEvent("UDESK_HOME_FLOAT_GET_HELP_CLICK", null)
    }

    /**
     * 客服弹窗里保留会话，type："1" 排队中，"0" 会话中
     */
    fun keepSessionIconClick(type: String?) {
        // The type goes into the map as passed, null included.
        FTTracker.getInstance().trackEvent("UDESK_KEEP_SESSION_CLICK", mapOf("type" to type))
    }

    /**
     * 客服弹窗里结束会话，type："1" 排队中，"0" 会话中
     */
    fun endSessionIconClick(type: String?) {
        FTTracker.getInstance().trackEvent("UDESK_END_SESSION_CLICK", mapOf("type" to type))
    }
}
