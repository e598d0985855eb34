/*
 * Turns an address id into the repository's delete request and returns its observable unchanged.
 * The lifecycle owner goes only to the LoadingNetUseCase base class.
 */
package com.ca.jalvabex.domain.adress

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.address.repository.AddressApiRepository

import io.reactivex.Observable

/**
 * 删除地址; the request is the address id
 */
class DeleteAddressUseCase(owner: LifecycleOwner?, private val repository: AddressApiRepository) :
    LoadingNetUseCase<String?, Any, ExtraData>(owner) {

    override fun getObserver(request: String?): Observable<BaseResponse2<Any, ExtraData>> {
        // A null id is passed on to deleteAddress unchanged.
        return repository.deleteAddress(request)
    }
}
