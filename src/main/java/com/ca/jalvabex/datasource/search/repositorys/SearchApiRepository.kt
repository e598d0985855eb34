/*
 * Builds the receiving-way request body from the coordinates and the optional building and
 * receiving options, then returns SearchApiService.getReceivingWay's Observable as is.
 */
package com.ca.jalvabex.datasource.search.repositorys

import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.search.SearchApiService
import com.ca.jalvabex.model.order.create.OrderDeliveryOptionModel

import io.reactivex.Observable

class SearchApiRepository : ISearchApiRepository {

    /**
     * Created on first access, that is the first getReceivingWay call, and reused afterwards;
     * lazy's default mode synchronizes that first creation.
     */
    private val apiService by lazy {
        FTRetrofitClientV3.serviceAdapterFactory.create(FTRetrofitClientV3.retrofitClient, SearchApiService::class.java)
    }

    override fun getReceivingWay(
        latitude: Double, longitude: Double, buildingType: Int?, receivingWay: String?
    ): Observable<BaseResponse2<OrderDeliveryOptionModel, ExtraData>> {
        val param = mutableMapOf<String, Any?>().apply {
            put("latitude", latitude)
            put("longitude", longitude)
            // Null values are still put, so the map always holds four keys.
            put("buildingType", buildingType)
            put("receivingWay", receivingWay)
        }
        return apiService.getReceivingWay(param)
    }
}
