/*
 * Requests the pickup restaurant list and a marketing banner together, and puts the banner into
 * the list as an extra UI row. Observable.zip waits for one emission from each request before the
 * combine step runs. The combine step changes the list response only when the list call succeeded
 * and at least one banner came back. A failed banner request becomes an error-coded response
 * instead of an error, so it does not fail the combined stream; an error from the list request is
 * not caught here.
 */
package com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.usecase

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.ktx.safeAddAt
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.common.ui.marketingads.enums.MarketingAdsViewType
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.model.ChPickUpInformationBean
import com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.model.ChRestaurantPickUpUIModuleBean
import com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.view.adapter.ChRestaurantPickUpViewTag
import com.ca.jalvabex.customer.app.pickupv2.usecase.PickUpRestaurantsListUseCase
import com.ca.jalvabex.datasource.common.repository.CommonApiRepository
import com.ca.jalvabex.model.common.MarketingAdsBannerDataModel
import com.ca.jalvabex.model.restaurant.list.RestaurantListSelectedFilterItems
import io.reactivex.Observable

class ChPickupRestaurantListBannerZipUseCase(
    owner: LifecycleOwner?,
    private val commonApiRepository: CommonApiRepository = CommonApiRepository()
) : ChPickupRestaurantListUseCase(owner) {
    override fun getObserver(request: PickUpRestaurantsListUseCase.Request): Observable<BaseResponse2<ChPickUpInformationBean, ExtraData>> {
        return Observable.zip(
            queryInformationListObserver(request),
            queryMarketingAdsBannerObserver(request.items?.map { RestaurantListSelectedFilterItems(it.code, it.ids, it.parameter) }, request.link),
            { restaurantListResponse, marketingAdsBannerResponse ->
                if (restaurantListResponse.isSuccess) {
                    val oldModuleList = restaurantListResponse.data?.uiList
                    val marketingAdsBannerModel = marketingAdsBannerResponse.data
                    // The comparison with true treats a null banner model or a null banner list
                    // the same as an empty one, so no banner row is added.
                    if (marketingAdsBannerModel?.adwareBannerList?.isNotEmpty() == true) {
                        restaurantListResponse.data
                            ?.apply {
                                // The banner goes in at position 3 when the list is long enough
                                val newModuleList = (oldModuleList ?: mutableListOf()).toMutableList().apply {
                                    safeAddAt(3,
                                        ChRestaurantPickUpUIModuleBean(
                                            ChRestaurantPickUpViewTag.PICKUP_RESTAURANT_LIST_BANNER.code,
                                            marketingAdsBannerModel
                                        )
                                    )
                                }
                                // Sets uiList on the response's own data object, so the returned
                                // response carries the banner row.
                                uiList = newModuleList
                            }
                    }
                }
                // The list response object is what every zip emits, whether or not it was changed.
                restaurantListResponse
            }
        )
    }

    private fun queryMarketingAdsBannerObserver(
        items: List<RestaurantListSelectedFilterItems>?,
        link: String,
    ): Observable<BaseResponse2<MarketingAdsBannerDataModel, ExtraData>> {
        return commonApiRepository
            .queryMartingAdsBanner(
                MarketingAdsViewType.RESTAURANT_LIST_PICKUP.type,
                items,
                link
            )
            .onErrorReturn {
                // Only the code is set on this response, and it counts as a failure.
                BaseResponse2<MarketingAdsBannerDataModel, ExtraData>().apply { code = ApiStatusCode.ERROR_UNKNOWN.apiStatusCode }
            }
    }
}
