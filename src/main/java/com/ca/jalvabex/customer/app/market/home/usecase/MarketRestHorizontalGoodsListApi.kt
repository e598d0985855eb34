package com.ca.jalvabex.customer.app.market.home.usecase

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.market.home.model.MarketRestHomeHorizontalBean
import com.ca.jalvabex.customer.app.market.request.MarketHorizontalGoodsRequest

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 横滑商品: the horizontally scrolled goods of the market home. The request goes as the POST body
 * and rTraceId as a query parameter.
 */
interface MarketRestHorizontalGoodsListApi {
    @POST("/api/search/market/goods/horizontal")
    fun getMarketHorizontalGoodsList(
        @Body request: MarketHorizontalGoodsRequest?,
        @Query("rTraceId") rTraceId: String?
    ): Observable<BaseResponse2<MarketRestHomeHorizontalBean, ExtraData>>
}
