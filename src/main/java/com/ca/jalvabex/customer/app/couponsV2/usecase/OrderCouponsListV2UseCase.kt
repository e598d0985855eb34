package com.ca.jalvabex.customer.app.couponsV2.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.couponsV2.api.CouponsListV2Api
import com.ca.jalvabex.customer.app.couponsV2.module.CouponListV2Entity
import com.ca.jalvabex.customer.app.order.usecase.request.OrderRequestEntity

import io.reactivex.Observable

/**
 * The coupons that can be used on the order being placed; the request is the order as it stands.
 */
class OrderCouponsListV2UseCase(owner: LifecycleOwner) : BaseCouponListUseCase<OrderRequestEntity>(owner) {

    /**
     * Without an order there is nothing to ask for; the request then fails like a failed call.
     */
    override fun getCouponObservable(request: OrderRequestEntity?): Observable<BaseResponse2<CouponListV2Entity, ExtraData>> {
        request ?: return Observable.error(IllegalArgumentException("no order to query coupons for"))
        return FTRetrofitClientV3.getService(CouponsListV2Api::class.java).queryOrderCouponsList(
            shippingType = request.shipping_type,
            wechatId = ApplicationMemory.getInstance().wechatId.toString(),
            requestEntity = request,
            bulkSn = request.bulkSn
        )
    }
}
