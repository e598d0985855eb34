/*
 * Bridges super-coupon events to the restaurant detail screen. A coupon swell makes the activity
 * refresh its special offers. Use-coupon clicks fall through to the interface's own
 * implementation.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view

import com.ca.jalvabex.customer.app.p_coupon.super_coupon.view.SuperCouponSwellListener
import com.ca.jalvabex.customer.app.p_coupon.super_coupon.entity.SuperCouponSwelledData

class RestaurantDetailChDiscountSwellListener(
    private val activity: RestaurantDetailChActivity
) : SuperCouponSwellListener {

    /**
     * 立即领取、立即使用
     */
    override fun onUseCouponClicked(couponId: String?) {
        super.onUseCouponClicked(couponId)
    }

    /**
     * Every swell triggers the same refresh, because couponId, swelledData and isDeityPack are not
     * read.
     */
    override fun onCouponSwelled(
        couponId: String,
        swelledData: SuperCouponSwelledData?,
        isDeityPack: Boolean
    ) {
        //刷新店铺优惠数据
        activity.refreshSpecialOffers()
    }
}
