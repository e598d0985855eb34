/*
 * Tips the deliverer of an order and returns the RewardDelivererResult.
 */
package com.ca.jalvabex.domain.orders

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.orders.repository.IOrderApiRepository
import com.ca.jalvabex.model.order.deliverer.RewardDelivererResult

import io.reactivex.Observable

/**
 * 打赏骑士
 */
class DoRewardDelivererCase(owner: LifecycleOwner?, private val repository: IOrderApiRepository) :
    LoadingNetUseCase<RewardDelivererRequest, RewardDelivererResult, ExtraData>(owner) {

    override fun getObserver(request: RewardDelivererRequest): Observable<BaseResponse2<RewardDelivererResult, ExtraData>> {
        // The request builds its own parameters through toParams before the call. The keys and
        // values the server receives are therefore set in RewardDelivererRequest, not here.
        return repository.doRewardDeliverer(request.toParams())
    }
}
