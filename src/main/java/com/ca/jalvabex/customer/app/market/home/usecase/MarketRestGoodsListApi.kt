package com.ca.jalvabex.customer.app.market.home.usecase

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.market.home.model.MarketRestHomeGoodsBean
import com.ca.jalvabex.customer.app.market.request.MarketRestWaterfallGoodsRequest

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Waterfall goods of the market home, one page per call. The request goes as the POST body and
 * rTraceId as a query parameter.
 */
interface MarketRestGoodsListApi {
    @POST("/api/search/market/goods/waterfall")
    fun getMarketGoodsList(
        @Body request: MarketRestWaterfallGoodsRequest?,
        @Query("rTraceId") rTraceId: String?
    ): Observable<BaseResponse2<MarketRestHomeGoodsBean, ExtraData>>
}
