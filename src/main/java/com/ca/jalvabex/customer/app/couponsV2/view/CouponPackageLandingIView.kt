package com.ca.jalvabex.customer.app.couponsV2.view

import ca.jalvabex.common.base.iml.IView

import com.ca.jalvabex.model.coupon.CouponPackageDetailBean
import com.ca.jalvabex.model.coupon.PurchaseCouponPackageBean

/**
 * The coupon package landing page: the package's detail, or the empty or error state, and the
 * answer of a purchase.
 */
interface CouponPackageLandingIView : IView {

    fun showContentView(data: CouponPackageDetailBean)

    fun showErrorView()

    fun showEmptyView()

    /**
     * data is the payment order of the purchase, null when the answer carried none.
     */
    fun purchaseCouponPackageSuccess(data: PurchaseCouponPackageBean?)
}
