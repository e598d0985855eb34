/*
 * Claims the platform points an order earns on a given page, sending the orderSn and scene held in
 * the request model.
 */
package com.ca.jalvabex.domain.orders

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.orders.repository.IOrderApiRepository
import com.ca.jalvabex.model.order.success.OrderRewardPointsResultModel

import io.reactivex.Observable

/**
 * 点赞积分：the platform points an order earns on a page ([DoRewardOrderPointsRequestModel.scene])
 */
class DoRewardOrderPointsUseCase(owner: LifecycleOwner?, private val repository: IOrderApiRepository) :
    LoadingNetUseCase<DoRewardOrderPointsRequestModel, OrderRewardPointsResultModel, ExtraData>(owner) {

    override fun getObserver(request: DoRewardOrderPointsRequestModel): Observable<BaseResponse2<OrderRewardPointsResultModel, ExtraData>> {
        // Either null field becomes an empty string. For example, a request with orderSn null and
        // scene "PAY_COMPLETE_PAGE" is sent as ("", "PAY_COMPLETE_PAGE").
        return repository.doRewardOrderPoints(request.orderSn ?: "", request.scene ?: "")
    }
}
