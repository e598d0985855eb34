/*
 * Reports a city-selection event by taking the request's two fields apart and passing them to the
 * repository's report call, returning its observable unchanged.
 */
package com.ca.jalvabex.domain.adress

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.address.repository.AddressApiRepository
import com.ca.jalvabex.domain.adress.request.ReportSelectCityRequest

import io.reactivex.Observable

/**
 * 上报选择城市事件
 */
class ReportSelectCityUseCase(owner: LifecycleOwner?, private val repository: AddressApiRepository) :
    NetUseCase<ReportSelectCityRequest, Any, ExtraData>(owner) {

    override fun getObserver(request: ReportSelectCityRequest): Observable<BaseResponse2<Any, ExtraData>> {
        // reportType is passed before behaviorType, matching the order of reportSelectCityEvent's
        // parameters.
        return repository.reportSelectCityEvent(request.reportType, request.behaviorType)
    }
}
