/*
 * Asks the restaurant repository for brand recommendation info, passing the restaurant id,
 * shipping type and delivery coordinates taken from a RecommendBrandRequest.
 */
package com.ca.jalvabex.domain.restaurant.detail

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.restaurant.repository.IRestaurantApiRepository
import com.ca.jalvabex.model.restaurant.detail.BrandRecommendModel

import io.reactivex.Observable

/**
 * 查询品牌推荐额外的信息 (the brand's other restaurants near the delivery address)
 */
class RecommendBrandRestaurantUseCase(owner: LifecycleOwner?, private val repository: IRestaurantApiRepository) :
    NetUseCase<RecommendBrandRequest, BrandRecommendModel, ExtraData>(owner) {

    override fun getObserver(request: RecommendBrandRequest): Observable<BaseResponse2<BrandRecommendModel, ExtraData>> {
        // All four values are passed one by one and unchanged, nulls included, so the request's
        // @SerializedName keys play no part on this path; latitude must come before longitude.
        return repository.queryBrandRecommendInfo(
            request.restaurantId,
            request.shippingType,
            request.deliveryAddressLat,
            request.deliveryAddressLng
        )
    }
}
