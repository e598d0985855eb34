/*
 * A loading network use case that fetches a page of rewarded users for a deliverer from the order
 * repository as an RxJava Observable.
 */
package com.ca.jalvabex.domain.orders

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.orders.repository.IOrderApiRepository
import com.ca.jalvabex.model.order.deliverer.RewardedUsersData

import io.reactivex.Observable

class QueryRewardedUsersCase(lifecycleOwner: LifecycleOwner, private val repository: IOrderApiRepository) :
    LoadingNetUseCase<QueryRewardedUsesRequest, RewardedUsersData, ExtraData>(lifecycleOwner) {

    override fun getObserver(request: QueryRewardedUsesRequest?): Observable<BaseResponse2<RewardedUsersData, ExtraData>> {
        // A null request sends a null deliverer id and page 1, and a null pageNum alone also falls
        // back to page 1.
        return repository.queryRewardedUsers(request?.delivererId, request?.pageNum ?: 1)
    }
}
