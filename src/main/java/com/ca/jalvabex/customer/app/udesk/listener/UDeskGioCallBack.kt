/*
 * Forwards the library's session dialog button clicks to UDeskGioEvent, passing the type
 * unchanged.
 */
package com.ca.jalvabex.customer.app.udesk.listener

import ca.jalvabex.android.udesk.listener.GioCallBack
import com.ca.jalvabex.customer.app.udesk.UDeskGioEvent

/**
 * 客服弹窗按钮的埋点
 */
class UDeskGioCallBack : GioCallBack {

    override fun keepSessionIconClick(type: String?) {
        UDeskGioEvent.keepSessionIconClick(type)
    }

    override fun endSessionIconClick(type: String?) {
        UDeskGioEvent.endSessionIconClick(type)
    }
}
