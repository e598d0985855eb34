package com.ca.jalvabex.datasource.search

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.model.order.create.OrderDeliveryOptionModel

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The path is resolved against the host root of FTRetrofitClientV3's base URL.
 */
private const val URL_RECEIVING_WAY = "/api/search/address/receivingWay"

@JvmSuppressWildcards
interface SearchApiService {

    /**
     * The ways an order can be received at a place (door, lobby ...), for its building type
     */
    @POST(URL_RECEIVING_WAY)
    fun getReceivingWay(@Body params: Map<String, Any?>): Observable<BaseResponse2<OrderDeliveryOptionModel, ExtraData>>
}
