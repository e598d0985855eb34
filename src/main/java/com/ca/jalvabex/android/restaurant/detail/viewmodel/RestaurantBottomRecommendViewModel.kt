package com.ca.jalvabex.android.restaurant.detail.viewmodel

import ca.jalvabex.common.base.mvvm.viewmodel.BaseViewModel
import ca.jalvabex.common.base.mvvm.viewmodel.RequestLauncher
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.datasource.restaurant.repository.IRestaurantApiRepository
import com.ca.jalvabex.datasource.restaurant.repository.RestaurantApiRepository
import com.ca.jalvabex.model.restaurant.detail.RestaurantBottomRecommendBean

/**
 * 店铺商品列表底部的推荐商家卡片: loads the restaurants recommended below a restaurant's goods.
 */
class RestaurantBottomRecommendViewModel : BaseViewModel() {

    private val repository: IRestaurantApiRepository by lazy { RestaurantApiRepository() }

    /**
     * Never throws except on cancellation: offline or failed requests come back as an error
     * response whose data is null.
     */
    suspend fun requestRestaurantBottomRecommendData(
        restaurantId: String,
        shippingType: Int?
    ): BaseResponse2<RestaurantBottomRecommendBean, ExtraData> {
        return RequestLauncher.launch {
            repository.suspendQueryRestaurantBottomRecommendRest(restaurantId, shippingType)
        }
    }
}
