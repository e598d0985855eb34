/*
 * Declares the presenter contract that turns a redemption result into list rows for
 * RedeemCouponResultIView.
 */
package com.ca.jalvabex.customer.app.p_coupon.redeem.presenter

import ca.jalvabex.common.base.iml.IPresenter
import com.ca.jalvabex.customer.app.p_coupon.redeem.view.RedeemCouponResultIView
import com.ca.jalvabex.model.coupon.RedeemCouponCodeData

interface RedeemCouponResultIPresenter : IPresenter<RedeemCouponResultIView> {

    fun convertViewType(resultData: RedeemCouponCodeData)

}
