/*
 * Lets the customer-service library show or hide the home float icon by forwarding to the
 * UDeskIconSubscription singleton.
 */
package com.ca.jalvabex.customer.app.udesk.listener

import ca.jalvabex.android.udesk.listener.CustomMethodsProvider
import com.ca.jalvabex.customer.app.udesk.observer.UDeskIconSubscription

/**
 * 客服库调用的App方法
 */
class UDeskCustomMethodsProvider : CustomMethodsProvider {

    /** 显示/隐藏首页的客服浮标 */
    override fun showUDeskServiceIcon(isShow: Boolean) {
        // Delivered later on the main thread, and dropped if no observer is registered then.
        UDeskIconSubscription.getInstance().notifyShowUDeskIcon(isShow)
    }
}
