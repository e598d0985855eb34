/*
 * Forwards super-coupon events to the market home activity. When a coupon swells, the activity
 * reloads its special-offers list whatever the coupon id, data or flag. Use-coupon clicks only run
 * the listener interface's own default handling.
 */
package com.ca.jalvabex.customer.app.market.home.view

import com.ca.jalvabex.customer.app.p_coupon.super_coupon.view.SuperCouponSwellListener
import com.ca.jalvabex.customer.app.p_coupon.super_coupon.entity.SuperCouponSwelledData

class SpecialOffersSwellListener(private val activity: MarketHomeActivity) : SuperCouponSwellListener {
    override fun onCouponSwelled(
        couponId: String,
        swelledData: SuperCouponSwelledData?,
        isDeityPack: Boolean
    ) {
        activity.refreshSpecialOffers()
    }

    override fun onUseCouponClicked(couponId: String?) {
        super.onUseCouponClicked(couponId)
    }
}
