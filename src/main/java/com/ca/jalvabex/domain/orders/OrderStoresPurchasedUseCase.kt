/*
 * Loads one page of the purchasing-agent store listing, chosen by the page number and session id
 * in the request model.
 */
package com.ca.jalvabex.domain.orders

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.orders.repository.IOrderApiRepository
import com.ca.jalvabex.model.order.purchased.OrderStorePurchasedModel
import com.ca.jalvabex.domain.orders.request.OrderStoresPurchasedRequestModel

import io.reactivex.Observable

/**
 * 店铺代购 (one page)
 */
class OrderStoresPurchasedUseCase(owner: LifecycleOwner?, private val repository: IOrderApiRepository) :
    LoadingNetUseCase<OrderStoresPurchasedRequestModel, OrderStorePurchasedModel, ExtraData>(owner) {

    override fun getObserver(request: OrderStoresPurchasedRequestModel): Observable<BaseResponse2<OrderStorePurchasedModel, ExtraData>> {
        // A null pageNum asks for page 1, and a null sessionId is sent as an empty string. A
        // request with both fields unset therefore fetches the first page with an empty session.
        return repository.queryOrderStoresPurchased(request.pageNum ?: 1, request.sessionId ?: "")
    }
}
