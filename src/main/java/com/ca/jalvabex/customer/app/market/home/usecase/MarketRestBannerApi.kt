package com.ca.jalvabex.customer.app.market.home.usecase

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.market.request.MarketBaseRequest
import com.ca.jalvabex.model.restaurant.market.MarketRestBannerModel

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 瀑布流的营销框框: the banners placed among the market home's waterfall goods. The request goes
 * as the POST body and rTraceId as a query parameter.
 */
interface MarketRestBannerApi {
    @POST("/api/search/market/banner")
    fun getMarketBannerInfo(
        @Body request: MarketBaseRequest?,
        @Query("rTraceId") rTraceId: String?
    ): Observable<BaseResponse2<MarketRestBannerModel, ExtraData>>
}
