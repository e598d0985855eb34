/*
 * Sends a coupon code and its source page to the redeem use case and passes the outcome to the
 * attached view. The use case is built on the first redemption with the presenter's lifecycle
 * owner and then reused. Success hands the response data to the view, and an error message becomes
 * a toast.
 */
package com.ca.jalvabex.coupon.code.presenter

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.UseCaseExecuteOption
import ca.jalvabex.common.ktx.ktxExecute2Inner

import com.ca.jalvabex.customer.app.p_coupon.redeem.view.RedeemCouponCodeIView
import com.ca.jalvabex.customer.app.p_coupon.redeem.presenter.RedeemCouponCodeIPresenter
import com.ca.jalvabex.domain.coupon.RedeemCouponCodeUseCase
import com.ca.jalvabex.model.coupon.RedeemCouponCodeData
import com.ca.jalvabex.model.coupon.RedeemCouponCodeRequest

class RedeemCouponCodePresenter :
    BasePresenter<RedeemCouponCodeIView>(),
    RedeemCouponCodeIPresenter {
    private val redeemCouponCodeUseCase by lazy {
        RedeemCouponCodeUseCase(lifecycleOwnerCompat)
    }

    override fun redeemCouponsByCode(code: String, pageFrom: Int) {
        val option = UseCaseExecuteOption<RedeemCouponCodeRequest, RedeemCouponCodeData, ca.jalvabex.lib_net.base.ExtraData>().apply {
            request = RedeemCouponCodeRequest(code, pageFrom)
            // A null response, a null payload or a detached view ends the call without telling
            // anyone.
            onSuccess = {
                it?.let {
                    (it.data as RedeemCouponCodeData?)?.let { data ->
                        view?.redeemCouponCodeSuccess(data)
                    }
                }
            }
            // Only non-null messages reach the view.
            onErrorToast = {
                it?.let {
                    view?.showErrorToast(it)
                }
            }
        }
        redeemCouponCodeUseCase.ktxExecute2Inner(option)
    }
}
