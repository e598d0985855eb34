/*
 * Declares the data-layer call for the home page's daily special deals, answered as an Rx
 * Observable of the server's wrapped response.
 */
package com.ca.jalvabex.datasource.good.home.repository

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.IRepository
import com.ca.jalvabex.model.good.home.HomeDailySpecialDealsBean

import io.reactivex.Observable

interface IGoodApiRepository : IRepository {

    /**
     * 首页每日特价商品; [source] names the page asking
     */
    fun queryDailySpecialDeals(source: String?): Observable<BaseResponse2<HomeDailySpecialDealsBean, ExtraData>>
}
