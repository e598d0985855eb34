package com.ca.jalvabex.customer.app.market.home.usecase

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.market.home.model.MarketRestLandingBean
import com.ca.jalvabex.customer.app.market.home.model.MarketRestMiddleGoodsBean
import com.ca.jalvabex.customer.app.market.request.MarketBaseRequest
import com.ca.jalvabex.customer.app.market.request.MarketLandingRequest

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Goods of a market landing page (one activity of the market home). The request goes as the POST
 * body and rTraceId as a query parameter.
 */
interface MarketRestLandingApi {
    @POST("/api/search/market/landing")
    fun getMarketRestLanding(
        @Body request: MarketLandingRequest?,
        @Query("rTraceId") rTraceId: String?
    ): Observable<BaseResponse2<MarketRestLandingBean, ExtraData>>

    /**
     * 中部活动: the activity cards in the middle of the market home, each with its first goods.
     */
    @POST("/api/search/market/landing/middle")
    fun getMarketRestMiddleGoods(
        @Body request: MarketBaseRequest?,
        @Query("rTraceId") rTraceId: String?
    ): Observable<BaseResponse2<List<MarketRestMiddleGoodsBean?>, ExtraData>>
}
