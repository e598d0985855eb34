/*
 * Sends the entered code and its page source to RedeemCouponCodeUseCase and relays the outcome to
 * the attached view. A response carrying data goes to redeemCouponCodeSuccess, and an error
 * message goes to showErrorToast.
 */
package com.ca.jalvabex.customer.app.p_coupon.redeem.presenter

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.UseCaseExecuteOption
import ca.jalvabex.common.ktx.ktxExecute2Inner
import com.ca.jalvabex.customer.app.p_coupon.redeem.view.RedeemCouponCodeIView
import com.ca.jalvabex.domain.coupon.RedeemCouponCodeUseCase
import com.ca.jalvabex.model.coupon.RedeemCouponCodeRequest

class RedeemCouponCodePresenter : BasePresenter<RedeemCouponCodeIView>(), RedeemCouponCodeIPresenter {

    /**
     * The use case is lazy, so it is built with lifecycleOwnerCompat only on the first redemption.
     */
    private val redeemCouponCodeUseCase by lazy { RedeemCouponCodeUseCase(lifecycleOwnerCompat) }

    override fun redeemCouponsByCode(code: String, pageFrom: Int) {
        ktxExecute2Inner(redeemCouponCodeUseCase, UseCaseExecuteOption<RedeemCouponCodeRequest, com.ca.jalvabex.model.coupon.RedeemCouponCodeData, ca.jalvabex.lib_net.base.ExtraData>().apply {
            request = RedeemCouponCodeRequest(code, pageFrom)
            // If the response or its data is null, nothing reaches the view.
            onSuccess = {
                it?.data?.let { redeemCouponCodeData ->
                    view?.redeemCouponCodeSuccess(redeemCouponCodeData)
                }
            }
            // A null error message produces no toast.
            onErrorToast = {
                it?.let { errorMsg ->
                    view?.showErrorToast(errorMsg)
                }
            }
        })
    }
}
