/*
 * Loads a restaurant's evaluation list through the repository and rebuilds each response. The
 * payload goes through convertEvaluateList together with the use case's context, while code and
 * message are copied over unchanged.
 */
package com.ca.jalvabex.domain.restaurant.evaluate

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.restaurant.repository.IRestaurantApiRepository
import com.ca.jalvabex.domain.restaurant.ktx.convertEvaluateList
import com.ca.jalvabex.customer.app.evaluate.model.RestaurantEvaluateBean
import com.ca.jalvabex.customer.app.evaluate.usecase.request.RestaurantEvaluateLisRequest

import io.reactivex.Observable

class RestaurantEvaluateListUseCase(
    owner: LifecycleOwner,
    private val repository: IRestaurantApiRepository
) : LoadingNetUseCase<RestaurantEvaluateLisRequest, RestaurantEvaluateBean, ExtraData>(owner) {

    override fun getObserver(request: RestaurantEvaluateLisRequest): Observable<BaseResponse2<RestaurantEvaluateBean, ExtraData>> {
        // map builds a new BaseResponse2 for each emission, so callers only ever see converted
        // data, never the repository's raw bean type.
        return repository.queryRestaurantEvaluateList(request).map {
            val data = BaseResponse2<RestaurantEvaluateBean, ExtraData>()
            data.code = it.code
            data.message = it.message
            // If the response has no data, no conversion runs and data stays as a freshly
            // constructed BaseResponse2 leaves it.
            it.data?.let { bean ->
                data.data = bean.convertEvaluateList(context)
            }
            data
        }
    }
}
