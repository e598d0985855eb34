/*
 * Sends a redemption request through a use case created on first use; on success it passes the
 * returned coupon id and type name to the view and shows a success toast.
 */
package com.ca.jalvabex.coupon.presenter

import android.content.Context

import ca.jalvabex.android.coupon.R
import ca.jalvabex.common.ktx.ktxExecute2Inner
import ca.jalvabex.common.ktx.showToast

import com.ca.jalvabex.domain.coupon.RedemptionCouponUsecase

class PointExchangeCouponFragmentPresenterImpl :
    PointExchangeCouponFragmentPresenter<String?>() {
    /**
     * By lazy, so lifecycleOwnerCompat is read on the first redemption call rather than during
     * construction.
     */
    private val redemptionCouponUsecase: RedemptionCouponUsecase by lazy {
        RedemptionCouponUsecase(this.lifecycleOwnerCompat)
    }

    override fun redemptionCoupon(context: Context?, request: String?) {
        redemptionCouponUsecase.ktxExecute2Inner {
            this.request = request
            // If the view is detached (null) the callback is skipped but the toast is still shown;
            // missing response data reaches the view as nulls.
            this.onSuccess = {
                view?.onExchangeCouponSuccess(it?.data?.couponId, it?.data?.typeName)
                showToast(context, R.string.coupon_exchange_sucess)
            }
        }
    }
}
