/*
 * Callbacks through which the redeem presenter reports a successful result or an error message to
 * its screen.
 */
package com.ca.jalvabex.customer.app.p_coupon.redeem.view

import ca.jalvabex.common.base.iml.IView
import com.ca.jalvabex.model.coupon.RedeemCouponCodeData

interface RedeemCouponCodeIView : IView {

    fun redeemCouponCodeSuccess(data: RedeemCouponCodeData)

    fun showErrorToast(msg: String)

}
