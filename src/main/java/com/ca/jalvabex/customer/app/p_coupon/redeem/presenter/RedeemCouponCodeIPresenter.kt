/*
 * Declares the presenter contract for redeeming a coupon code, bound to RedeemCouponCodeIView
 * through IPresenter.
 */
package com.ca.jalvabex.customer.app.p_coupon.redeem.presenter

import ca.jalvabex.common.base.iml.IPresenter
import com.ca.jalvabex.customer.app.p_coupon.redeem.view.RedeemCouponCodeIView

interface RedeemCouponCodeIPresenter : IPresenter<RedeemCouponCodeIView> {

    fun redeemCouponsByCode(code: String,pageFrom:Int)

}
