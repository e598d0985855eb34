package com.ca.jalvabex.datasource.good.home

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.model.good.home.HomeDailySpecialDealsBean

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The path is resolved against the host root of FTRetrofitClientV3's base URL, as the other
 * services' "/api/search/..." paths are.
 */
private const val URL_HOME_DAILY_SPECIAL_DEALS = "/api/search/home/dailySpecialDeals"

@JvmSuppressWildcards
interface GoodApiService {

    /**
     * 首页每日特价商品
     */
    @POST(URL_HOME_DAILY_SPECIAL_DEALS)
    fun queryDailySpecialDeals(@Body params: Map<String, String?>): Observable<BaseResponse2<HomeDailySpecialDealsBean, ExtraData>>
}
