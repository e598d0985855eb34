package com.ca.jalvabex.customer.app.couponsV2.view

import ca.jalvabex.common.base.iml.IPresenter

/**
 * Loads a coupon package's detail and buys it.
 */
interface CouponPackageLandingIPresenter : IPresenter<CouponPackageLandingIView> {

    fun getPackageDetailData(couponPackageId: String?)

    fun purchaseCouponPackage(couponPackageId: String?)
}
