/*
 * Declares the data-layer lookup of the ways an order can be received at a given latitude and
 * longitude, with a building type and current receiving way that may be null.
 */
package com.ca.jalvabex.datasource.search.repositorys

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.IRepository
import com.ca.jalvabex.model.order.create.OrderDeliveryOptionModel

import io.reactivex.Observable

interface ISearchApiRepository : IRepository {

    /**
     * 查询收货方式
     */
    fun getReceivingWay(
        latitude: Double, longitude: Double, buildingType: Int?, receivingWay: String?
    ): Observable<BaseResponse2<OrderDeliveryOptionModel, ExtraData>>
}
