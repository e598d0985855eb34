/*
 * Forwards a keyword search request to the address repository and returns the resulting observable
 * as it comes. It extends NetUseCase, unlike the place-id lookup, which extends LoadingNetUseCase.
 */
package com.ca.jalvabex.domain.adress

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.address.repository.AddressApiRepository
import com.ca.jalvabex.model.address.AddressSearchResponse
import com.ca.jalvabex.model.address.request.QueryAddressByKeyWordRequest

import io.reactivex.Observable

/**
 * 根据关键字联想地址
 */
class QueryAddressByKeyWordUseCase(owner: LifecycleOwner?, private val repository: AddressApiRepository) :
    NetUseCase<QueryAddressByKeyWordRequest, AddressSearchResponse, ExtraData>(owner) {

    override fun getObserver(request: QueryAddressByKeyWordRequest): Observable<BaseResponse2<AddressSearchResponse, ExtraData>> {
        // The whole request object goes to queryAddressBtKeyWord without being changed or checked.
        return repository.queryAddressBtKeyWord(request)
    }
}
