/*
 * Sends an urge-order request through the repository's V2 call for the order whose sn is the
 * request string, returning the Observable of the urge result.
 */
package com.ca.jalvabex.domain.orders

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.orders.repository.IOrderApiRepository
import com.ca.jalvabex.model.order.detail.UrgeOrderBeanResultBean

import io.reactivex.Observable

/**
 * 催单; the request is the order sn
 */
class UrgeOrderV2UseCase(owner: LifecycleOwner?, private val repository: IOrderApiRepository) :
    LoadingNetUseCase<String, UrgeOrderBeanResultBean, ExtraData>(owner) {

    override fun getObserver(request: String): Observable<BaseResponse2<UrgeOrderBeanResultBean, ExtraData>> {
        // The sn goes through unchanged; the non-null String type already rules out null.
        return repository.doUrgeOrderV2(request)
    }
}
