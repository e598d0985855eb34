/*
 * Loads the restaurant list and converts the raw InformationListBean payload into the
 * EnHomeInformationModel shown by the English list UI, keeping the server code and message.
 * queryRestaurantListObserver is public so subclasses can reuse the converted stream, as the
 * banner zip use case does when combining it with another request.
 */
package com.ca.jalvabex.customer.app.p_restaurant.common.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.main.view.model.EnHomeInformationModel
import com.ca.jalvabex.customer.app.p_restaurant.common.api.RestaurantCommonApiRepository
import com.ca.jalvabex.customer.app.p_restaurant.listpage.en.ktx.enRestaurantsListConvertData
import com.ca.jalvabex.customer.app.restaurants.model.InformationListBean
import com.ca.jalvabex.customer.app.restaurants.usecase.RestaurantListRequestEntity

import io.reactivex.Observable

open class EnRestaurantListUseCase(owner: LifecycleOwner?, private var repository: RestaurantCommonApiRepository) : LoadingNetUseCase<RestaurantListRequestEntity, EnHomeInformationModel, ExtraData>(owner) {

    override fun getObserver(request: RestaurantListRequestEntity): Observable<BaseResponse2<EnHomeInformationModel, ExtraData>> {
        return queryRestaurantListObserver(request)
    }

    fun queryRestaurantListObserver(request: RestaurantListRequestEntity): Observable<BaseResponse2<EnHomeInformationModel, ExtraData>> {
        return repository.queryRestaurantList(request)
            .map {
                BaseResponse2<EnHomeInformationModel, ExtraData>().apply {
                    this.code = it.code
                    this.message = it.message
                    // The payload is cast to a nullable InformationListBean and converted whether
                    // or not the response succeeded, so enRestaurantsListConvertData also receives
                    // null data.
                    this.data = (it.data as InformationListBean?).enRestaurantsListConvertData()
                }
            }
    }
}
