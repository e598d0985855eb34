package com.ca.jalvabex.customer.app.p_restaurant.detail.usecase

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.CouponExchangeGoodsBean
import com.ca.jalvabex.customer.app.restaurantdetail_ch.api.ChRestaurantApiService
import io.reactivex.Observable

/**
 * 优惠券可兑换商品
 */
class ExchangeGoodsUseCase(owner: LifecycleOwner) :
    NetUseCase<ExchangeGoodsRequest, CouponExchangeGoodsBean, ExtraData>(owner) {

    override fun getObserver(request: ExchangeGoodsRequest): Observable<BaseResponse2<CouponExchangeGoodsBean, ExtraData>> {
        return FTRetrofitClientV3.getService(ChRestaurantApiService::class.java).queryExchangeGoods(request)
    }
}
