/*
 * Loads status-based restaurant recommendations and flattens them into a multi-type item list.
 * createObserver sends the request as a parameter map, then maps each response into a new
 * BaseResponse2 whose data is a header item followed by one item per restaurant.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCaseKtx
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean
import com.ca.jalvabex.customer.app.restaurantdetail_ch.api.ChRestaurantApiService
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantDetailStatusRecommendBean
import com.jalvabex.ca.dapter.multi.MultiTypeItemData

import io.reactivex.Observable

//餐厅 状态推荐
class ChRestaurantDetailStatusRecommendUseCase(owner: LifecycleOwner) : NetUseCaseKtx<RestaurantStatusRecommendRequest, List<MultiTypeItemData<Any>>, ExtraData>(owner) {

    override fun createObserver(request: RestaurantStatusRecommendRequest): Observable<BaseResponse2<List<MultiTypeItemData<Any>>, ExtraData>> {
        return FTRetrofitClientV3.serviceAdapterFactory
                .create(FTRetrofitClientV3.retrofitClient, ChRestaurantApiService::class.java)
                .queryRestaurantStatusRecommend(request.toParamsMap()).map {
                    // Only code and message are copied from the raw response, next to the
                    // converted data.
                    val result = BaseResponse2<List<MultiTypeItemData<Any>>, ExtraData>()
                    result.code = it.code
                    result.message = it.message
                    // The cast expects data to be a RestaurantDetailStatusRecommendBean or null,
                    // and either null data or a null restaurantList gives null data.
                    result.data = convertToMultiTypeItemData((it.data as RestaurantDetailStatusRecommendBean?)?.restaurantList)
                    result
                }
    }

    private fun convertToMultiTypeItemData(list: List<MiniRestaurantItemBean>?): List<MultiTypeItemData<Any>>? {
        // An empty or null list gives null rather than a lone header; three restaurants give four
        // items: type 0 with null, then three of type 1.
        if (!list.isNullOrEmpty()) {
            val data = arrayListOf<MultiTypeItemData<Any>>()
            data.add(MultiTypeItemData(0, null)) //头部条目
            val items = list.map {
                MultiTypeItemData<Any>(1, it)
            }
            data.addAll(items)
            return data
        }
        return null
    }
}
