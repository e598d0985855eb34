package com.ca.jalvabex.customer.app.restaurants.view.track

import ca.jalvabex.android.analytics.growingio.GrowingIOTrackerBean
import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils
import org.json.JSONObject

/**
 * GrowingIO events of the coupon package banner in the restaurant flow and of the coupon package
 * purchase page.
 */
object CouponPackageBannerTrack {

    /** The banner was shown. */
    fun couponBannerShow(bannerType: String?, couponPackageId: String?) {
        report("CouponBannerShow", "bannerType" to bannerType, "couponPackageId" to couponPackageId)
    }

    /** "View detail" was tapped on the banner. */
    fun viewDetailButtonClickFromCouponBanner(bannerType: String?, couponPackageId: String?) {
        report("CouponBannerViewDetailClick", "bannerType" to bannerType, "couponPackageId" to couponPackageId)
    }

    /** "Use" was tapped on a coupon of the banner. */
    fun useButtonClickFromCouponBanner(cardId: String?, kind: Int?) {
        report("CouponBannerUseClick", "cardId" to cardId, "kind" to kind)
    }

    /** "Buy" was tapped on the coupon package purchase page. */
    fun buyButtonClickFromCouponPackagePurchasePage(packageType: String?, packageId: String?) {
        report("CouponPackagePurchasePageBuyClick", "packageType" to packageType, "packageId" to packageId)
    }

    private fun report(eventMark: String, vararg params: Pair<String, Any?>) {
        val json = JSONObject()
        // Missing values are left out of the event.
        params.forEach { (key, value) -> if (value != null) json.put(key, value.toString()) }
        GrowingIOUtils.initGrowingIo(GrowingIOTrackerBean(eventMark, json))
    }
}
