package com.ca.jalvabex.customer.app.address.api

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.address.model.BulkAddressListModel

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Loads the addresses a bulk delivery can go to.
 */
interface BulkAddressService {

    /**
     * A null parameter is left out of the query.
     */
    @GET(BULK_DELIVERY_ADDRESSES)
    fun queryBulkAddressList(
        @Query("bulk_delivery_sn") bulkDeliverySn: String?,
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?
    ): Observable<BaseResponse2<BulkAddressListModel, ExtraData>>

    companion object {
        private const val BULK_DELIVERY_ADDRESSES = "/api/search/addresses/v3/bulk_address"
    }
}
