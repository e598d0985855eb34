/*
 * Loads the coupon list for an order being placed, using the OrderRequestEntity that the view
 * builds. Success passes the rows and the caller's selection to the view, together with a flag for
 * whether the response holds DeityPack data. Both error callbacks answer with
 * showCouponsListData(null).
 */
package com.ca.jalvabex.customer.app.p_coupon.select.presenter

import ca.jalvabex.common.ktx.ktxExecute2Inner
import com.ca.jalvabex.customer.app.couponsV2.usecase.OrderCouponsListV2UseCase
import com.ca.jalvabex.customer.app.order.usecase.request.OrderRequestEntity

class OrderSelectCouponV3Presenter : AbsOrderSelectCouponV3Presenter<OrderRequestEntity>() {
    private val orderCouponsListUseCase: OrderCouponsListV2UseCase by lazy {
        OrderCouponsListV2UseCase(lifecycleOwnerCompat)
    }


    override fun getCouponsList(selectedCouponId: String?, selectedCouponTypeName: String?) {
        // The request is passed on even when it is null; unlike the errand presenter, there is no
        // blank check before the call.
        val request = view?.createCouponListRequest()
        orderCouponsListUseCase.ktxExecute2Inner {
            this.request = request

            onSuccess = {
                view?.apply {
                    // The flag is false whenever data, superCouponPackage or isHaveData() yields
                    // null.
                    val isShowDeityPack = it?.data?.superCouponPackage?.isHaveData() ?: false
                    showCouponsListData(
                        isShowDeityPack = isShowDeityPack,
                        couponsList = it?.data?.couponItemTypeList,
                        selectedCouponId = selectedCouponId,
                        selectedCouponTypeName = selectedCouponTypeName
                    )
                }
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
