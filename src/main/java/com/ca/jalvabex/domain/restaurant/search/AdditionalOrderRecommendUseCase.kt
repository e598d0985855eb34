/*
 * Wraps the additional-order recommendation lookup as a coroutine use case. execute passes the
 * request unchanged to the injected repository and returns its response as is, with no mapping or
 * error handling here.
 */
package com.ca.jalvabex.domain.restaurant.search

import ca.jalvabex.common.base.usecase.CoroutineUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.restaurant.search.IAdditionalOrderRecommendRepository
import com.ca.jalvabex.model.restaurant.search.AdditionalOrderRecommendData
import com.ca.jalvabex.model.restaurant.search.AdditionalOrderRecommendRequest

class AdditionalOrderRecommendUseCase(private val repository: IAdditionalOrderRecommendRepository) :
    CoroutineUseCase<AdditionalOrderRecommendRequest, AdditionalOrderRecommendData>() {
    /**
     * The repository's BaseResponse2 is returned as it comes, so callers check its status and data
     * themselves.
     */
    override suspend fun execute(parameters: AdditionalOrderRecommendRequest): BaseResponse2<AdditionalOrderRecommendData, ExtraData> {
        return repository.requestAdditionalOrderRecommendList(parameters)
    }
}
