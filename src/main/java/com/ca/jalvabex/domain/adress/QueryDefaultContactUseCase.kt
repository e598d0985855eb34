/*
 * Fetches the default contact for a new address from the repository. The request parameter exists
 * only to fit NetUseCase's signature and is never read.
 */
package com.ca.jalvabex.domain.adress

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.address.repository.AddressApiRepository
import com.ca.jalvabex.model.address.AddressDefaultContactModel

import io.reactivex.Observable

/**
 * 新建地址时默认的联系人 (takes no request)
 */
class QueryDefaultContactUseCase(owner: LifecycleOwner?, private val repository: AddressApiRepository) :
    NetUseCase<Any?, AddressDefaultContactModel, ExtraData>(owner) {

    override fun getObserver(request: Any?): Observable<BaseResponse2<AddressDefaultContactModel, ExtraData>> {
        // Any request, null included, produces the same repository call.
        return repository.queryDefaultAddressContact()
    }
}
