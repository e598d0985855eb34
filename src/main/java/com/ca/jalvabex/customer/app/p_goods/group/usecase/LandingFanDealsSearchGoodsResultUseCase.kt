/*
 * Fetches one page of fan deals search results by calling queryLandingFanDealsSearchGoodsResult on
 * the FanDealsGoodsApi service from FTRetrofitClientV3, and returns it as an RxJava Observable.
 * getObserver is the NetUseCase hook and only forwards to the public method, so both paths send
 * the same request.
 */
package com.ca.jalvabex.customer.app.p_goods.group.usecase

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.p_goods.common.FanDealsGoodsApi
import com.ca.jalvabex.customer.app.p_goods.group.model.LandingFanDealsSearchGoodsResultBean
import io.reactivex.Observable

/**
 * 好饭商品搜索结果（搜索词或推荐）的一页
 */
class LandingFanDealsSearchGoodsResultUseCase(owner: LifecycleOwner) :
    NetUseCase<LandingGroupGoodsRequest, LandingFanDealsSearchGoodsResultBean, ExtraData>(owner) {

    override fun getObserver(request: LandingGroupGoodsRequest?): Observable<BaseResponse2<LandingFanDealsSearchGoodsResultBean, ExtraData>> {
        return requestLandingFanDealsSearchGoodsResultObserver(request)
    }

    /**
     * Also used directly by the search-and-recommend chain, which combines two pages.
     */
    fun requestLandingFanDealsSearchGoodsResultObserver(request: LandingGroupGoodsRequest?): Observable<BaseResponse2<LandingFanDealsSearchGoodsResultBean, ExtraData>> {
        // The request, which may be null, goes to the service exactly as given; nothing is added
        // to it here.
        return FTRetrofitClientV3.getService(FanDealsGoodsApi::class.java).queryLandingFanDealsSearchGoodsResult(request)
    }
}
