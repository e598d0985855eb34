package com.ca.jalvabex.customer.app.address_v2.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.address_v2.api.AddressV2ApiService
import com.ca.jalvabex.model.address.DistanceCompareResultModel
import com.ca.jalvabex.model.address.request.DistanceCompareRequest

import io.reactivex.Observable

/**
 * Asks the server whether the address the user searches from is far enough from the current
 * location for the home page to show the address bubble.
 */
class DistanceCompareUseCase(owner: LifecycleOwner?) :
    NetUseCase<DistanceCompareRequest, DistanceCompareResultModel, ExtraData>(owner) {

    override fun getObserver(request: DistanceCompareRequest?): Observable<BaseResponse2<DistanceCompareResultModel, ExtraData>> {
        return FTRetrofitClientV3.getService(AddressV2ApiService::class.java).distanceCompare(request)
    }
}
