/*
 * Loads the home page's daily special deals as a HomeDailySpecialDealsBean from
 * IGoodApiRepository.queryDailySpecialDeals, forwarding the request string as is.
 */
package com.ca.jalvabex.domain.good.home

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.good.home.repository.IGoodApiRepository
import com.ca.jalvabex.model.good.home.HomeDailySpecialDealsBean

import io.reactivex.Observable

/**
 * 首页每日特价; the request, when given, is the source sent with the query.
 */
class HomeDailySpecialDealsUseCase(owner: LifecycleOwner?, private val repository: IGoodApiRepository) :
    NetUseCase<String?, HomeDailySpecialDealsBean, ExtraData>(owner) {

    override fun getObserver(request: String?): Observable<BaseResponse2<HomeDailySpecialDealsBean, ExtraData>> {
        // Unlike BannerAndEntranceUseCase, this does not turn a null request into an empty string,
        // so null reaches the repository.
        return repository.queryDailySpecialDeals(request)
    }
}
