/*
 * Declares a Retrofit POST endpoint for the goods-list search: the request object goes in the body
 * and the trace id goes in the rTraceId query parameter. The call returns an RxJava Observable of
 * the wrapped response.
 */
package com.ca.jalvabex.customer.app.market.classify.usecase

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.market.classify.module.MarketGoodsListBean
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface MarketGoodsListApiService {
    //post请求，query上传traceId
    @POST("/wechat_v2/api/search/goods/v3/list")
    fun queryMarketGoodsList(
        @Body request: MarketGoodsListUseCase.MarketGoodsListRequest?,
        @Query("rTraceId") rTraceId: String?
    ): Observable<BaseResponse2<MarketGoodsListBean, ExtraData>>
}
