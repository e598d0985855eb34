package com.ca.jalvabex.other.bottomview.track

import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils
import com.ca.jalvabex.customer.app.analytics.growingio.event.GioBaseEventTrackerV2

/**
 * GrowingIO events of the home coupon collect dialog (HomeReceiveCouponsDialog). Each one carries
 * the id and user group of the discount reminder the dialog shows.
 */
object HomeDiscountPerceptionGioUtils {

    /** 领券中心：领取按钮点击 */
    fun reportCouponCollectPageCollectButtonClick(id: String?, userGroup: String?) {
        GrowingIOUtils.initGrowingIo(GioBaseEventTrackerV2.CouponCollectPageCollectButtonClick(id, userGroup))
    }

    /** 领券中心：已领取按钮点击 */
    fun reportCouponCollectPageReceivedButtonClick(id: String?, userGroup: String?) {
        GrowingIOUtils.initGrowingIo(GioBaseEventTrackerV2.CouponCollectPageReceivedButtonClick(id, userGroup))
    }

    /** 领券中心：文字链接点击 */
    fun reportCouponCollectPageTextLinkClick(id: String?, userGroup: String?) {
        GrowingIOUtils.initGrowingIo(GioBaseEventTrackerV2.CouponCollectPageTextLinkClick(id, userGroup))
    }
}
