package com.ca.jalvabex.customer.app.p_goods.common

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.p_goods.group.model.DailySpecialActivityBean
import com.ca.jalvabex.customer.app.p_goods.group.model.LandingFanDealsBean
import com.ca.jalvabex.customer.app.p_goods.group.model.LandingFanDealsGoodsListBean
import com.ca.jalvabex.customer.app.p_goods.group.model.LandingFanDealsSeckillBean
import com.ca.jalvabex.customer.app.p_goods.group.model.LandingFanDealsSearchGoodsResultBean
import com.ca.jalvabex.customer.app.p_goods.group.usecase.LandingFanSeckillUseCase.LandingFanSeckillRequest
import com.ca.jalvabex.customer.app.p_goods.group.usecase.LandingGroupGoodsRequest
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * 好饭（泛卡）商品的接口
 */
interface FanDealsGoodsApi {

    companion object {
        const val LANDING_FAN_DEALS_SEARCH_GOODS = "/api/search/fanDeals/v1/goods/search"

        /**
         * 团好饭落地页商品列表。The code names no path for it; it sits beside the search path above.
         */
        const val LANDING_FAN_DEALS_GOODS_LIST = "/api/search/fanDeals/v1/goods/list"

        /** 团好饭落地页头部和分类。The code names no path for it; it sits beside the paths above. */
        const val LANDING_FAN_DEALS = "/api/search/fanDeals/v1/landing"

        /** 团好饭落地页限时秒杀。The code names no path for it; it sits beside the paths above. */
        const val LANDING_FAN_DEALS_SECKILL = "/api/search/fanDeals/v1/seckill"

        /**
         * 首页团好饭卡片。The code names no path for it; this one sits beside
         * GoodsDetailApi.FAN_DEALS_DETAIL_GOODS_LIST ("/api/search/activity/fanDeals/detail/list").
         */
        const val HOME_FAN_DEALS_GOODS = "/api/search/activity/fanDeals/home"
    }

    /**
     * 首页团好饭卡片数据；params 作为查询参数（首页传 source=INDEX）
     */
    @GET(HOME_FAN_DEALS_GOODS)
    fun queryHomeFanDealsGoods(@QueryMap params: Map<String, String>): Observable<BaseResponse2<DailySpecialActivityBean, ExtraData>>

    /**
     * 好饭商品搜索结果 / 搜索推荐，一次一页；用 request.source 区分搜索和推荐
     */
    @POST(LANDING_FAN_DEALS_SEARCH_GOODS)
    fun queryLandingFanDealsSearchGoodsResult(@Body request: LandingGroupGoodsRequest?): Observable<BaseResponse2<LandingFanDealsSearchGoodsResultBean, ExtraData>>

    /**
     * 团好饭落地页商品列表，一次一页；翻页带上一页返回的 sessionId
     */
    @POST(LANDING_FAN_DEALS_GOODS_LIST)
    fun queryLandingFanDealsGoodsList(@Body request: LandingGroupGoodsRequest?): Observable<BaseResponse2<LandingFanDealsGoodsListBean, ExtraData>>

    /**
     * 团好饭落地页头部（副标题）和商品分类
     */
    @GET(LANDING_FAN_DEALS)
    fun queryLandingFanDeals(): Observable<BaseResponse2<LandingFanDealsBean, ExtraData>>

    /**
     * 团好饭落地页限时秒杀场次
     */
    @POST(LANDING_FAN_DEALS_SECKILL)
    fun querySeckill(@Body request: LandingFanSeckillRequest?): Observable<BaseResponse2<LandingFanDealsSeckillBean, ExtraData>>
}
