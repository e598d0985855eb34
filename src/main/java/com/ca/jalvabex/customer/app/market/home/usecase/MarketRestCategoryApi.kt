package com.ca.jalvabex.customer.app.market.home.usecase

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.market.request.MarketBaseRequest
import com.ca.jalvabex.model.restaurant.market.MarketRestCategoriesBean

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Categories of a market restaurant. The request goes as the POST body and rTraceId as a query
 * parameter.
 */
interface MarketRestCategoryApi {
    /**
     * 首页分类: the categories shown on the market home.
     */
    @POST("/api/search/market/categories")
    fun getMarketRestCategoryList(
        @Body request: MarketBaseRequest?,
        @Query("rTraceId") rTraceId: String?
    ): Observable<BaseResponse2<MarketRestCategoriesBean, ExtraData>>

    /**
     * 全部分类: every first-level category with its sub-categories, for the classify page.
     */
    @POST("/api/search/market/categories/all")
    fun getMarketRestAllCategoryList(
        @Body request: MarketBaseRequest?,
        @Query("rTraceId") rTraceId: String?
    ): Observable<BaseResponse2<MarketRestCategoriesBean, ExtraData>>
}
