/*
 * Exposes the daily special deals query as an Observable by handing it to a service built from the
 * shared FTRetrofitClientV3 client. Nothing is cached, checked or mapped here.
 */
package com.ca.jalvabex.datasource.good.home.repository

import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.good.home.GoodApiService
import com.ca.jalvabex.model.good.home.HomeDailySpecialDealsBean

import io.reactivex.Observable

class GoodApiRepository : IGoodApiRepository {

    /**
     * Created on first access and reused afterwards; Kotlin's default lazy synchronizes that first
     * creation.
     */
    private val apiService : GoodApiService by lazy {
        FTRetrofitClientV3.serviceAdapterFactory.create(
            FTRetrofitClientV3.retrofitClient,
            GoodApiService::class.java
        )
    }

    override fun queryDailySpecialDeals(source: String?): Observable<BaseResponse2<HomeDailySpecialDealsBean, ExtraData>> {
        // Wraps source in a one-entry map under the key "source". A null source is still placed in
        // the map.
        return apiService.queryDailySpecialDeals(mutableMapOf(Pair("source",source)))
    }
}
