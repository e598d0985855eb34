/*
 * Exchanges an activation code for coupons by calling codeExchangeCoupon. The resulting list is
 * parsed by the logic inherited from BaseCouponListUseCase.
 */
package com.ca.jalvabex.customer.app.couponsV2.usecase

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.couponsV2.api.CouponsListV2Api
import com.ca.jalvabex.customer.app.couponsV2.module.CouponListV2Entity
import com.ca.jalvabex.customer.business.coupons.OrderRequestCouponsWrapper
import io.reactivex.Observable

/**
 *
 * 优惠券激活码兑换
 */
class CouponCodeV2UseCase constructor(owner: LifecycleOwner) : BaseCouponListUseCase<OrderRequestCouponsWrapper>(owner) {
    /**
     * A null request sends a null shipping type and body along with an empty bulkSn. The wechatId
     * is sent in its toString() form.
     */
    override fun getCouponObservable(request: OrderRequestCouponsWrapper?): Observable<BaseResponse2<CouponListV2Entity, ExtraData>> {
        return FTRetrofitClientV3.getService(CouponsListV2Api::class.java)
                .codeExchangeCoupon(
                        request?.shipping_type,
                        ApplicationMemory.getInstance().wechatId.toString(),
                        request,
                        request?.bulkSn ?: ""

                )
    }


}
