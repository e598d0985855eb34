/*
 * Loads the dine-in choice note for a restaurant by passing the nullable restaurant id straight to
 * the restaurant detail repository.
 */
package com.ca.jalvabex.domain.restaurant.detail

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.restaurant.detail.repository.IRestaurantDetailApiRepository
import com.ca.jalvabex.model.restaurant.detail.DineInChoiceNote

import io.reactivex.Observable

/**
 * 到店精选说明; the request is the restaurant id
 */
class QueryRestaurantDineInChoiceUseCase(owner: LifecycleOwner?, private val repository: IRestaurantDetailApiRepository) :
    NetUseCase<String?, DineInChoiceNote, ExtraData>(owner) {

    override fun getObserver(request: String?): Observable<BaseResponse2<DineInChoiceNote, ExtraData>> {
        // A null id is not replaced with a default here; it reaches the repository as null.
        return repository.queryDineInChoiceNote(request)
    }
}
