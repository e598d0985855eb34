/*
 * Fetches the addresses one order may be moved to by passing the request's order number to the
 * loadModifyAddressList call of AddressV2ApiService. The request object carries nothing but that
 * number.
 */
package com.ca.jalvabex.customer.app.address_v2.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.request.BaseRequest
import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.address_v2.api.AddressV2ApiService
import com.ca.jalvabex.customer.app.address_v2.module.AddressListDataModel

import io.reactivex.Observable

/**
 * The addresses an order may be moved to.
 */
class LoadAddressListUseCase(owner: LifecycleOwner?) :
    NetUseCase<LoadAddressListUseCase.Request, AddressListDataModel, ExtraData>(owner) {

    override fun getObserver(request: Request?): Observable<BaseResponse2<AddressListDataModel, ExtraData>> {
        // A null request sends a null order number on instead of failing here.
        return FTRetrofitClientV3.getService(AddressV2ApiService::class.java).loadModifyAddressList(request?.orderSn)
    }

    class Request(val orderSn: String?) : BaseRequest()
}
