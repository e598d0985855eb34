package com.ca.jalvabex.domain.coupon

import com.ca.jalvabex.customer.app.p_coupon.deitypack.model.DeityPackModel
import com.ca.jalvabex.model.coupon.SuperCouponIndicatorModel
import com.ca.jalvabex.model.coupon.SuperCouponLandingModel

/**
 * The super-coupon landing page: its indicator tabs, the coupon list and the deity pack offered
 * with them. A part that failed to load is empty (tabs) or null.
 */
class SuperCouponLandingViewData(
    superCouponIndicatorDataList: List<SuperCouponIndicatorModel>,
    val superCouponLandingData: SuperCouponLandingModel?,
    val deityPackData: DeityPackModel?
) {
    // superCoupon indicator数据
    val indicatorData: List<SuperCouponIndicatorModel> = superCouponIndicatorDataList

    /**
     * True only when the coupon list has an entry and the deity pack has data.
     */
    fun isHaveSuperCouponAndDeityPack(): Boolean {
        return superCouponLandingData?.couponList.isNullOrEmpty().not() && deityPackData?.isHaveData() == true
    }
}
