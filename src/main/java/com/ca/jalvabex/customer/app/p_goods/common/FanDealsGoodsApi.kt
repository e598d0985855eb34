package com.ca.jalvabex.customer.app.p_goods.common

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.p_goods.group.model.LandingFanDealsSearchGoodsResultBean
import com.ca.jalvabex.customer.app.p_goods.group.usecase.LandingGroupGoodsRequest
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 好饭（泛卡）商品的接口
 */
interface FanDealsGoodsApi {

    companion object {
        const val LANDING_FAN_DEALS_SEARCH_GOODS = "/api/search/fanDeals/v1/goods/search"
    }

    /**
     * 好饭商品搜索结果 / 搜索推荐，一次一页；用 request.source 区分搜索和推荐
     */
    @POST(LANDING_FAN_DEALS_SEARCH_GOODS)
    fun queryLandingFanDealsSearchGoodsResult(@Body request: LandingGroupGoodsRequest?): Observable<BaseResponse2<LandingFanDealsSearchGoodsResultBean, ExtraData>>
}
