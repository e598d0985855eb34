package com.ca.jalvabex.customer.app.rankinglist.api

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.rankinglist.model.RankingListInfoBean
import com.ca.jalvabex.customer.app.rankinglist.model.RankingRestaurantsListBean
import com.ca.jalvabex.customer.app.rankinglist.usecase.RankingListInfoUseCase
import com.ca.jalvabex.customer.app.rankinglist.usecase.RankingRestaurantsUseCase
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 排行榜 requests.
 */
interface RankingListApi {

    /** 排行榜主页: title, area and category tabs. */
    @POST("/api/search/ranking/homepage")
    fun requestRankingListInfo(@Body request: RankingListInfoUseCase.Request): Observable<BaseResponse2<RankingListInfoBean, ExtraData>>

    /** The restaurants of one ranking. */
    @POST("/api/search/ranking/restaurants")
    fun requestRankingListRestaurants(@Body request: RankingRestaurantsUseCase.Request): Observable<BaseResponse2<RankingRestaurantsListBean, ExtraData>>
}
