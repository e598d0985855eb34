package com.ca.jalvabex.customer.app.p_restaurant.detail.usecase

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.RestaurantCouponListData
import com.ca.jalvabex.customer.app.restaurantdetail_ch.api.ChRestaurantApiService
import io.reactivex.Observable

/**
 * 门店优惠券列表
 */
class RestaurantGetCouponListUseCase(owner: LifecycleOwner) :
    NetUseCase<RestaurantGetCouponRequest, RestaurantCouponListData, ExtraData>(owner) {

    override fun getObserver(request: RestaurantGetCouponRequest): Observable<BaseResponse2<RestaurantCouponListData, ExtraData>> {
        return FTRetrofitClientV3.getService(ChRestaurantApiService::class.java).queryRestaurantDiscountInfo(request)
    }
}
