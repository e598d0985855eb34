/*
 * Fetches one page of waterfall goods and reshapes it into the staggered list model. getObserver
 * gets the service from FTRetrofitClientV3, sends the request with its rTraceId, and maps the
 * reply into a new BaseResponse2. On success each goods entry becomes a type-0 item, and
 * sessionId, hasNext and sorts are carried over. On failure only an error code is set.
 */
package com.ca.jalvabex.customer.app.market.home.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.market.home.model.MarketRestStaggeredGoodsBean
import com.ca.jalvabex.customer.app.market.home.model.MarketRestStaggeredGoodsTypeBean
import com.ca.jalvabex.customer.app.market.request.MarketRestWaterfallGoodsRequest

import io.reactivex.Observable

class MarketRestGoodsListUseCase(owner: LifecycleOwner) :
    NetUseCase<MarketRestWaterfallGoodsRequest, MarketRestStaggeredGoodsBean, ExtraData>(owner) {
    override fun getObserver(request: MarketRestWaterfallGoodsRequest?): Observable<BaseResponse2<MarketRestStaggeredGoodsBean, ExtraData>> {
        return FTRetrofitClientV3.getService(MarketRestGoodsListApi::class.java)
            .getMarketGoodsList(request, request?.rTraceId)
            .map { response ->
                var resultResponse = BaseResponse2<MarketRestStaggeredGoodsBean, ExtraData>()
                // On failure the server's message and data are dropped, so callers see only
                // ERROR_UNKNOWN.
                if (response.isSuccess) {
                    // If data or its list is null, the list stays empty but the response is still
                    // marked successful.
                    var list = ArrayList<MarketRestStaggeredGoodsTypeBean>()
                    var data = response.data
                    data?.list?.forEach {
                        // Every entry gets type 0, the same value the zip use case gives goods
                        // rows; no banner row is added here.
                        list.add(MarketRestStaggeredGoodsTypeBean(0, it))
                    }
                    // hasNext falls back to false when data or the flag is null.
                    var result = MarketRestStaggeredGoodsBean(data?.sessionId, data?.hasNext ?: false, data?.sorts, list)
                    resultResponse.code = ApiStatusCode.SUCCESS_CODE_JAVA.apiStatusCode
                    resultResponse.data = result
                } else {
                    resultResponse.code = ApiStatusCode.ERROR_UNKNOWN.apiStatusCode
                }
                resultResponse
            }
    }
}
