/*
 * Marks a restaurant as disliked with the chosen reason, forwarding three request fields to the
 * restaurant repository through a NetUseCase with a Void body.
 */
package com.ca.jalvabex.domain.restaurant

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.restaurant.repository.IRestaurantApiRepository
import com.ca.jalvabex.domain.restaurant.request.MarkRestaurantReasonsRequestModel

import io.reactivex.Observable

/**
 * 标记不喜欢这家店 (with the reason chosen)
 */
class MarkRestaurantDislikeUseCase(owner: LifecycleOwner?, private val repository: IRestaurantApiRepository) :
    NetUseCase<MarkRestaurantReasonsRequestModel, Void, ExtraData>(owner) {

    override fun getObserver(request: MarkRestaurantReasonsRequestModel): Observable<BaseResponse2<Void, ExtraData>> {
        // Arguments go in the order restaurantId, reasonKey, category, each unchanged even when
        // null; the first two are both String?, so swapping them would still compile.
        return repository.markRestaurantDislike(request.restaurantId, request.reasonKey, request.category)
    }
}
