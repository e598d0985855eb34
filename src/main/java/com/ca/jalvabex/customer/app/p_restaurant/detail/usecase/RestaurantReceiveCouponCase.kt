package com.ca.jalvabex.customer.app.p_restaurant.detail.usecase

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.ReceiveCouponBean
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.request.ReceiveCouponRequest
import io.reactivex.Observable

/**
 * 领取门店优惠券
 */
class RestaurantReceiveCouponCase(owner: LifecycleOwner) :
    NetUseCase<ReceiveCouponRequest, ReceiveCouponBean, ExtraData>(owner) {

    override fun getObserver(request: ReceiveCouponRequest): Observable<BaseResponse2<ReceiveCouponBean, ExtraData>> {
        return FTRetrofitClientV3.getService(RestaurantReceiveCouponApi::class.java).receiveCoupon(
            request.restaurantId,
            request.cardId,
            request.cardShipping,
            request.shippingType
        )
    }
}
