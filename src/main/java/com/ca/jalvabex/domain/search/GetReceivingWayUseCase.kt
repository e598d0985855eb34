/*
 * Queries the receiving options for a place by spreading a ReceivingWayRequestModel into the four
 * arguments of ISearchApiRepository.getReceivingWay. The Observable of OrderDeliveryOptionModel
 * that the repository gives is returned as is.
 */
package com.ca.jalvabex.domain.search

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.search.repositorys.ISearchApiRepository
import com.ca.jalvabex.domain.search.request.ReceivingWayRequestModel
import com.ca.jalvabex.model.order.create.OrderDeliveryOptionModel

import io.reactivex.Observable

/**
 * 查询收货方式
 */
class GetReceivingWayUseCase(owner: LifecycleOwner?, private val repository: ISearchApiRepository) :
    LoadingNetUseCase<ReceivingWayRequestModel, OrderDeliveryOptionModel, ExtraData>(owner) {

    override fun getObserver(request: ReceivingWayRequestModel): Observable<BaseResponse2<OrderDeliveryOptionModel, ExtraData>> {
        // Arguments go in the order latitude, longitude, buildingType, receivingWay. The two
        // coordinates are non-null Doubles, while buildingType and receivingWay may pass on as
        // null.
        return repository.getReceivingWay(
            request.latitude,
            request.longitude,
            request.buildingType,
            request.receivingWay
        )
    }
}
