/*
 * Loads the pickup restaurant list and a marketing ad banner in parallel and merges them into one
 * list response. The ad request carries the list request's filter items and link, and any error
 * from it is turned into an error response so it never fails the merged stream. When the list
 * succeeded and the banner list is non-empty, a banner module goes into a copy of the list's
 * modules at index 3. Otherwise the list response passes through unchanged.
 */
package com.ca.jalvabex.customer.app.pickupv2.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.ktx.safeAddAt
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.common.ui.marketingads.enums.MarketingAdsViewType
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.pickupv2.model.PickUpRestaurantsListBean
import com.ca.jalvabex.customer.app.restaurants.model.ui.UIModuleBean
import com.ca.jalvabex.datasource.common.repository.CommonApiRepository
import com.ca.jalvabex.model.common.MarketingAdsBannerDataModel
import com.ca.jalvabex.model.restaurant.list.RestaurantListSelectedFilterItems

import io.reactivex.Observable

/**
 * 英文版本pickup餐厅列表轮播图合成业务用例
 */
class EnPickupRestaurantListBannerZipUseCase(
    owner: LifecycleOwner,
    private val commonApiRepository: CommonApiRepository = CommonApiRepository()
) : PickUpRestaurantsListUseCase(null, owner) {

    /**
     * 合并餐厅列表与广告数据
     */
    override fun getObserver(request: Request): Observable<BaseResponse2<PickUpRestaurantsListBean, ExtraData>> {
        val restaurantListObserver = getPickUpRestaurantObservable(request)
        // Filter items are rebuilt from request.items, keeping code, ids and parameter; a null
        // items list stays null.
        val marketingAdsBannerListObserver =
            queryMarketingAdsBannerObserver(
                request.items?.map { RestaurantListSelectedFilterItems(it.code, it.ids, it.parameter) },
                request.link
            )

        // zip emits only after both sources have emitted, so the list waits for the ad call. An
        // error from the list source still ends the merged stream.
        val zipObserver = Observable.zip(
            restaurantListObserver,
            marketingAdsBannerListObserver
        ) { restaurantListResponse, marketingAdsBannerResponse ->
            if (restaurantListResponse.isSuccess) {
                val dataModel = marketingAdsBannerResponse.data
                val uiModuleBeans = restaurantListResponse.data?.uiModuleBeans
                if (dataModel != null && dataModel.adwareBannerList?.isNotEmpty() == true) {
                    // The modules are copied with toMutableList, and the copy gets the insert and
                    // is written back, so the original list object is not modified. A null module
                    // list starts as empty. Example: modules A, B, C, D, E become A, B, C, banner,
                    // D, E.
                    restaurantListResponse.data
                        ?.also { listBean ->
                            (uiModuleBeans ?: mutableListOf())
                                .toMutableList()
                                .apply {
                                    //插入广告模块
                                    safeAddAt(
                                        this,
                                        3,
                                        UIModuleBean.createRestaurantListMarketingAdsBannerModule(
                                            dataModel
                                        )
                                    )
                                }
                                .also {
                                    //写入集合
                                    listBean.uiModuleBeans = it
                                }
                        }
                }
            }
            //返回列表数据
            return@zip restaurantListResponse
        }

        return zipObserver
    }

    /**
     * 广告
     */
    private fun queryMarketingAdsBannerObserver(
        items: List<RestaurantListSelectedFilterItems>?,
        link: String?
    ): Observable<BaseResponse2<MarketingAdsBannerDataModel, ExtraData>> {
        return commonApiRepository.queryMartingAdsBanner(
            MarketingAdsViewType.RESTAURANT_LIST_PICKUP.type,
            items,
            link
        ).onErrorReturn {
            BaseResponse2<MarketingAdsBannerDataModel, ExtraData>().apply {
                // This fallback carries no data, so the zip sees a null dataModel and inserts no
                // banner.
                code = ApiStatusCode.ERROR_UNKNOWN.apiStatusCode
            }
        }
    }


}
