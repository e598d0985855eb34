/*
 * Fetches status-based restaurant recommendations and turns the reply into rows for a multi-type
 * list. createObserver creates the API service from FTRetrofitClientV3's shared client and sends
 * the request as a parameter map. It then maps the reply into a new BaseResponse2 that keeps the
 * code and message but whose data comes from convertToMultiTypeItemDataList.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCaseKtx
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.restaurantdetail.api.RestaurantDetailApiService
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantDetailStatusEnRecommendBean
import com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase.RestaurantStatusRecommendRequest
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantListItemBean
import com.jalvabex.ca.dapter.multi.MultiTypeItemData

import io.reactivex.Observable

class RestaurantDetailStatusEnRecommendUseCase(owner: LifecycleOwner) :
    NetUseCaseKtx<RestaurantStatusRecommendRequest, List<MultiTypeItemData<Any>>, ExtraData>(owner) {

    override fun createObserver(request: RestaurantStatusRecommendRequest): Observable<BaseResponse2<List<MultiTypeItemData<Any>>, ExtraData>> {
        return FTRetrofitClientV3.serviceAdapterFactory
            .create(FTRetrofitClientV3.retrofitClient, RestaurantDetailApiService::class.java)
            .queryRestaurantStatusRecommend(request.toParamsMap())
            .map { rawResponse ->
                val recommendR = rawResponse as BaseResponse2<RestaurantDetailStatusEnRecommendBean, ExtraData>
                // A new response object is built because the data type changes from the
                // recommendation bean to a row list, so the raw response cannot be passed on as it
                // is.
                BaseResponse2<List<MultiTypeItemData<Any>>, ExtraData>().apply {
                    code = recommendR.code
                    message = recommendR.message
                    data = convertToMultiTypeItemDataList(recommendR.data?.restaurantItems)
                }
            }
    }

    private fun convertToMultiTypeItemDataList(source: List<RestaurantListItemBean>?) : List<MultiTypeItemData<Any>>? {
        // A null or empty restaurant list gives null data, so callers never receive a header row
        // with nothing under it.
        if (source.isNullOrEmpty()) {
            return null
        } else {
            // Example: three restaurants give four rows, the header at index 0 and then the
            // restaurants in source order at indices 1 to 3.
            val target = ArrayList<MultiTypeItemData<Any>>()
            // View type 0 is the header row, view type 1 one row per restaurant
            target.add(MultiTypeItemData(0, null))
            source.forEach {
                target.add(MultiTypeItemData<Any>(1, it))
            }
            return target
        }
    }
}
