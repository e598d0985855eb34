/*
 * Asks the address service, through queryLocationByGeos, for the places around one coordinate pair
 * and yields them as a list of AddressSearchModel. The request object is sent whole as the call's
 * argument, so its two serialized fields decide what the server receives.
 */
package com.ca.jalvabex.customer.app.address_v2.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.request.BaseRequest
import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.address_v2.api.AddressV2ApiService
import com.ca.jalvabex.model.address.AddressSearchModel
import com.google.gson.annotations.SerializedName

import io.reactivex.Observable

/**
 * Places near a point. The body carries lat and lon, the keys AddressApiRepositoryImpl.queryNearbyAddress
 * sends to the same nearbyPoi search.
 */
class NearbyPoiUseCase(owner: LifecycleOwner?) :
    NetUseCase<NearbyPoiUseCase.NearbyPoiRequest, List<AddressSearchModel>, ExtraData>(owner) {

    override fun getObserver(request: NearbyPoiRequest?): Observable<BaseResponse2<List<AddressSearchModel>, ExtraData>> {
        return FTRetrofitClientV3.getService(AddressV2ApiService::class.java).queryLocationByGeos(request)
    }

    /**
     * Either coordinate may be null; both are passed on as given, with no range check on this
     * side.
     */
    class NearbyPoiRequest(
        @SerializedName("lat")
        val lat: Double?,
        @SerializedName("lon")
        val lon: Double?
    ) : BaseRequest()
}
