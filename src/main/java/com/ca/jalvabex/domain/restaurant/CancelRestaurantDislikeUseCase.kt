/*
 * Withdraws a dislike mark on a restaurant by passing the restaurant id and ad flag to the
 * restaurant repository; it extends NetUseCase rather than LoadingNetUseCase, and the body type is
 * Void.
 */
package com.ca.jalvabex.domain.restaurant

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.restaurant.repository.IRestaurantApiRepository
import com.ca.jalvabex.domain.restaurant.request.CancelRestaurantDislikeRequestModel

import io.reactivex.Observable

/**
 * 撤回不喜欢这家店
 */
class CancelRestaurantDislikeUseCase(owner: LifecycleOwner?, private val repository: IRestaurantApiRepository) :
    NetUseCase<CancelRestaurantDislikeRequestModel, Void, ExtraData>(owner) {

    override fun getObserver(request: CancelRestaurantDislikeRequestModel): Observable<BaseResponse2<Void, ExtraData>> {
        // Both values are forwarded as they are, null included.
        return repository.cancelRestaurantDislike(request.restaurantId, request.category)
    }
}
