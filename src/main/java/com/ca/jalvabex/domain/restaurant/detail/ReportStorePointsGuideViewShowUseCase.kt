/*
 * Reports that the store points guide overlay was shown, through the restaurant detail repository,
 * with a body typed Any.
 */
package com.ca.jalvabex.domain.restaurant.detail

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.restaurant.detail.repository.IRestaurantDetailApiRepository

import io.reactivex.Observable

/**
 * 上报店铺积分引导浮层已展示 (the request carries nothing)
 */
class ReportStorePointsGuideViewShowUseCase(owner: LifecycleOwner?, private val repository: IRestaurantDetailApiRepository) :
    NetUseCase<ReportStorePointsGuideViewShowRequest?, Any, ExtraData>(owner) {

    override fun getObserver(request: ReportStorePointsGuideViewShowRequest?): Observable<BaseResponse2<Any, ExtraData>> {
        // The request is ignored, so passing null or a new ReportStorePointsGuideViewShowRequest
        // gives the same call.
        return repository.reportGuideOverLayShow()
    }
}
