/*
 * Fetches the market home's categories through a Retrofit service and reshapes the reply, so
 * observers get a plain List of MarketRestCategoryItem instead of the server's categories wrapper.
 */
package com.ca.jalvabex.customer.app.market.home.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.market.request.MarketBaseRequest
import com.ca.jalvabex.model.restaurant.market.MarketRestCategoryItem

import io.reactivex.Observable

/**
 * 首页分类: the categories shown on the market home, null entries dropped. The server's code and
 * message are kept.
 */
class MarketRestCategoryListUseCase(owner: LifecycleOwner) :
    NetUseCase<MarketBaseRequest, List<MarketRestCategoryItem>, ExtraData>(owner) {
    override fun getObserver(request: MarketBaseRequest?): Observable<BaseResponse2<List<MarketRestCategoryItem>, ExtraData>> {
        // rTraceId comes from the request itself and goes out as a query parameter; a null request
        // sends null for both.
        return FTRetrofitClientV3.getService(MarketRestCategoryApi::class.java)
            .getMarketRestCategoryList(request, request?.rTraceId)
            .map {
                // A new response is needed because the data type changes from the wrapper bean to
                // a list; only code, message and data are set on it.
                val response = BaseResponse2<List<MarketRestCategoryItem>, ExtraData>()
                response.code = it.code
                response.message = it.message
                // Null data or null categories give null data, not an empty list; for example [a,
                // null, b] becomes [a, b].
                response.data = it.data?.categories?.filterNotNull()
                response
            }
    }
}
