/*
 * Contract through which the presenter hands the converted coupon rows to the screen.
 */
package com.ca.jalvabex.customer.app.p_coupon.redeem.view

import ca.jalvabex.common.base.iml.IView

import com.ca.jalvabex.customer.app.p_coupon.common.model.CouponViewTypeBean

interface RedeemCouponResultIView: IView {
    fun showCouponList(list: List<CouponViewTypeBean>)
}
