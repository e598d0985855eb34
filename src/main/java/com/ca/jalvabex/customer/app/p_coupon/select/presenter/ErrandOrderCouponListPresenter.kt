/*
 * Loads the coupon list for an errand order. It takes the string request from the view and skips
 * the call entirely when that string is null or blank, so in that case the view gets no answer at
 * all. On success it hands the coupon rows back to the view along with the caller's selected id
 * and type name. Business errors and API errors both answer with showCouponsListData(null).
 */
package com.ca.jalvabex.customer.app.p_coupon.select.presenter

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.ktx.ktxExecute2Inner
import com.ca.jalvabex.customer.app.p_coupon.errand.ErrandOrderCouponUseCase
import com.ca.jalvabex.customer.app.p_coupon.errand.request.ErrandOrderCouponListRequest

class ErrandOrderCouponListPresenter : AbsOrderSelectCouponV3Presenter<String>() {

    /**
     * Built on first use with the presenter's lifecycleOwnerCompat, so it is only created once
     * getCouponsList is first called.
     */
    private val errandOrderCouponUseCase: ErrandOrderCouponUseCase by lazy {
        ErrandOrderCouponUseCase(lifecycleOwnerCompat)
    }

    override fun getCouponsList(selectedCouponId: String?, selectedCouponTypeName: String?) {
        // The request string is the order process id returned by the view; a null or blank value
        // ends the call here.
        view?.createCouponListRequest()?.takeIf { it.isNotNullOrEmptyOrBlank() }?.let {
            errandOrderCouponUseCase.ktxExecute2Inner {
                request = ErrandOrderCouponListRequest(it)

                onSuccess = {
                    view?.showCouponsListData(
                        couponsList = it?.data?.couponItemTypeList,
                        selectedCouponId = selectedCouponId,
                        selectedCouponTypeName = selectedCouponTypeName
                    )
                }

                businessError = { _, _, _ ->
                    view?.showCouponsListData(null)
                }

                apiError = { _, _, _ ->
                    view?.showCouponsListData(null)
                }
            }
        }
    }
}
