/*
 * Fetches the middle activity cards of the market home from the landing service and rebuilds the
 * reply so observers get a list without null cards.
 */
package com.ca.jalvabex.customer.app.market.home.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.market.home.model.MarketRestMiddleGoodsBean
import com.ca.jalvabex.customer.app.market.request.MarketBaseRequest

import io.reactivex.Observable

/**
 * 中部活动商品: the activity cards in the middle of the market home, null cards dropped. The
 * server's code and message are kept.
 */
class MarketRestMiddleGoodsUseCase(owner: LifecycleOwner) :
    NetUseCase<MarketBaseRequest, List<MarketRestMiddleGoodsBean>, ExtraData>(owner) {
    override fun getObserver(request: MarketBaseRequest?): Observable<BaseResponse2<List<MarketRestMiddleGoodsBean>, ExtraData>> {
        // The endpoint declares its cards as nullable elements, which the map below narrows.
        return FTRetrofitClientV3.getService(MarketRestLandingApi::class.java)
            .getMarketRestMiddleGoods(request, request?.rTraceId)
            .map {
                // A fresh response carries the non-null element type this use case promises; only
                // code, message and data are copied onto it.
                val response = BaseResponse2<List<MarketRestMiddleGoodsBean>, ExtraData>()
                response.code = it.code
                response.message = it.message
                // filterNotNull builds a new list, such as [a, null] becoming [a]; null data stays
                // null, so the observer sees null rather than an empty list.
                response.data = it.data?.filterNotNull()
                response
            }
    }
}
