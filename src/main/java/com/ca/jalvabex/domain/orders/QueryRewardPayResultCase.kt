/*
 * Queries the payment result of a rider reward for an order, reading only orderSn from the request
 * and returning the order repository's Observable.
 */
package com.ca.jalvabex.domain.orders

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.orders.repository.IOrderApiRepository
import com.ca.jalvabex.model.order.deliverer.RewardPayResult

import io.reactivex.Observable

/**
 * 打赏骑士-付款结果查询
 */
class QueryRewardPayResultCase(owner: LifecycleOwner?, private val repository: IOrderApiRepository) :
    LoadingNetUseCase<QueryRewardPayResultRequest, RewardPayResult, ExtraData>(owner) {

    override fun getObserver(request: QueryRewardPayResultRequest): Observable<BaseResponse2<RewardPayResult, ExtraData>> {
        // A null orderSn is sent as an empty string, so the query is made even without an order.
        return repository.queryPayResult(request.orderSn ?: "")
    }
}
