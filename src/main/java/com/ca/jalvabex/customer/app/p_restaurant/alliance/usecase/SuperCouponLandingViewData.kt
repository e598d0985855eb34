/*
 * Bundles the indicator list, landing coupon list and deity pack model that feed a super coupon
 * landing screen; any of the three may be null.
 */
package com.ca.jalvabex.customer.app.p_restaurant.alliance.usecase

import com.ca.jalvabex.customer.app.p_coupon.deitypack.model.DeityPackModel
import com.ca.jalvabex.customer.app.p_restaurant.alliance.presenter.SuperCouponIndicatorData
import com.ca.jalvabex.customer.app.p_restaurant.alliance.presenter.SuperCouponLandingData

data class SuperCouponLandingViewData(
    // superCoupon indicator数据
    val indicatorData: List<SuperCouponIndicatorData>?,
    // superCoupon列表数据
    val superCouponLandingData: SuperCouponLandingData?,
    // superCoupon返回的deityPackCoupon数据
    val deityPackData: DeityPackModel?) {
    fun isHaveSuperCouponAndDeityPack(): Boolean {
        // Elvis binds tighter than &&, so this is true only when couponList has at least one entry
        // and deityPackData reports data; a null deityPackData gives false.
        return superCouponLandingData?.couponList.isNullOrEmpty().not() && deityPackData?.isHaveData() ?: false
    }
}
