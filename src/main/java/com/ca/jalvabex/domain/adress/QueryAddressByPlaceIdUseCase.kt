/*
 * Looks up one place's address details by splitting the request into the place id and the keyword,
 * then calling the address repository. The lifecycle owner goes only to the LoadingNetUseCase base
 * class.
 */
package com.ca.jalvabex.domain.adress

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.address.repository.AddressApiRepository
import com.ca.jalvabex.model.address.AddressSearchModel

import io.reactivex.Observable

/**
 * 查询placeId对应地址的明细; the request's keyword is the full address shown for the place
 */
class QueryAddressByPlaceIdUseCase(owner: LifecycleOwner?, private val repository: AddressApiRepository) :
    LoadingNetUseCase<QueryAddressByPlaceIdRequest, AddressSearchModel, ExtraData>(owner) {

    override fun getObserver(request: QueryAddressByPlaceIdRequest): Observable<BaseResponse2<AddressSearchModel, ExtraData>> {
        // The argument order matters: placeId comes first and keyword second. Swapping them would
        // send the address text as the id.
        return repository.queryAddressByPlaceId(request.placeId, request.keyword)
    }
}
