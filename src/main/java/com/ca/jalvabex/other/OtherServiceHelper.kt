package com.ca.jalvabex.other

import android.content.Context

import com.ca.jalvabex.customer.app.couponsV2.view.DisplayCouponsV2Activity
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager

/**
 * The pages the home bottom views open: the target of a link, and the user's coupon list.
 */
object OtherServiceHelper {

    /**
     * Opens [link] through the app's link handling; a null context or link does nothing.
     */
    fun startLinkSkip(context: Context?, link: String?) {
        if (context == null || link.isNullOrBlank()) return
        LinkSkipActivityManager.skipActivity(context, link)
    }

    /**
     * 我的优惠券
     */
    fun startDisplayCouponsActivity(context: Context?) {
        DisplayCouponsV2Activity.startDisplayCouponsActivity(context)
    }
}
