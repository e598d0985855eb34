/*
 * Declares the suspending call for the additional-order recommendation list, so callers can depend
 * on this contract through IRepository instead of on AdditionalOrderRecommendRepository's Retrofit
 * service.
 */
package com.ca.jalvabex.datasource.restaurant.search

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.IRepository
import com.ca.jalvabex.model.restaurant.search.AdditionalOrderRecommendData
import com.ca.jalvabex.model.restaurant.search.AdditionalOrderRecommendRequest

interface IAdditionalOrderRecommendRepository: IRepository {
    suspend fun requestAdditionalOrderRecommendList(request : AdditionalOrderRecommendRequest):BaseResponse2<AdditionalOrderRecommendData,ExtraData>
}
