/*
 * Fetches the dislike reasons through the repository. On each emitted response, a non-empty reason
 * list is stored in the process-wide ApplicationMemory singleton, so other code can read it
 * without another request.
 */
package com.ca.jalvabex.domain.restaurant

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.restaurant.repository.IRestaurantApiRepository
import com.ca.jalvabex.model.restaurant.list.FeedbackDislikeReasonsBean

import io.reactivex.Observable

class QueryDislikeReasonsUseCase(
    owner: LifecycleOwner,
    private val repository: IRestaurantApiRepository
) : NetUseCase<Void, List<FeedbackDislikeReasonsBean>, ExtraData>(owner) {

    /**
     * The request is unused, and a Void parameter can only ever be null.
     */
    override fun getObserver(request: Void?):
            Observable<BaseResponse2<List<FeedbackDislikeReasonsBean>, ExtraData>> {
        return repository.queryDislikeReasonsList().doOnNext {
            // Only a non-empty list replaces the cached reasons
            it?.data?.run { if (isEmpty()) null else this }?.let { disLikeReasonsList ->
                ApplicationMemory.getInstance().dislikeReasonsBean = disLikeReasonsList
            }
        }
    }
}
