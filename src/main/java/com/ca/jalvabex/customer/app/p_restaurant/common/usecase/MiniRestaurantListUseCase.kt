/*
 * Fetches the mini restaurant list and maps each response into the ZhRestaurantListData used by
 * the UI. The code and message always pass through unchanged, while the payload is converted only
 * on success, so consumers must check the status before reading data.
 */
package com.ca.jalvabex.customer.app.p_restaurant.common.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.p_restaurant.common.api.RestaurantCommonApiRepository
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantListBean
import com.ca.jalvabex.customer.app.p_restaurant.common.model.ZhRestaurantListData
import com.ca.jalvabex.customer.app.p_restaurant.common.model.convertToUiModel
import com.ca.jalvabex.customer.app.restaurants.usecase.RestaurantListRequestEntity

import io.reactivex.Observable

class MiniRestaurantListUseCase(
    owner: LifecycleOwner?,
    private val repository: RestaurantCommonApiRepository
) : LoadingNetUseCase<RestaurantListRequestEntity, ZhRestaurantListData, ExtraData>(owner) {


    override fun getObserver(request: RestaurantListRequestEntity): Observable<BaseResponse2<ZhRestaurantListData, ExtraData>> {
        // The conversion runs once for each emitted response.
        return repository.queryMiniRestaurantList(request).map { convertUiModel(it) }
    }

    private fun convertUiModel(restaurantListResponse: BaseResponse2<MiniRestaurantListBean, ExtraData>): BaseResponse2<ZhRestaurantListData, ExtraData> {
        return BaseResponse2<ZhRestaurantListData, ExtraData>().apply {
            this.code = restaurantListResponse.code
            this.message = restaurantListResponse.message
            // A failed response leaves data null instead of converting whatever body came back.
            if (restaurantListResponse.isSuccess) {
                // convertToUiModel is called on the nullable bean, so a successful response with
                // no body still goes through it.
                this.data = restaurantListResponse.data.convertToUiModel()
            }
        }
    }

}
