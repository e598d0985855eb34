/*
 * Runs the restaurant list request and the takeaway marketing banner request together and merges
 * them into one list response. Observable.zip pairs one emission from each source, so the result
 * waits for both. The banner source is turned into one that cannot fail, so a banner error never
 * hides the list. The merged response keeps the list's code, message and data, and the banner is
 * added as a module only when the list call succeeded and there are banners to show.
 */
package com.ca.jalvabex.customer.app.p_restaurant.common.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.ktx.safeAddAt
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.common.ui.marketingads.enums.MarketingAdsViewType
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.main.view.adapter_en.EnHomeInformationComponentType
import com.ca.jalvabex.customer.app.main.view.model.EnHomeInformationModel
import com.ca.jalvabex.customer.app.main.view.model.EnHomeInformationModuleBean
import com.ca.jalvabex.customer.app.p_restaurant.common.api.RestaurantCommonApiRepository
import com.ca.jalvabex.datasource.common.repository.CommonApiRepository
import com.ca.jalvabex.customer.app.restaurants.usecase.RestaurantListRequestEntity
import com.ca.jalvabex.model.common.MarketingAdsBannerDataModel
import com.ca.jalvabex.model.restaurant.list.RestaurantListSelectedFilterItems

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

/**
 * commonApiRepository defaults to a new CommonApiRepository, so callers only need to pass the
 * restaurant repository.
 */
class EnRestaurantListBannerZipUseCase(owner: LifecycleOwner?, repository: RestaurantCommonApiRepository, private val commonApiRepository: CommonApiRepository = CommonApiRepository()) : EnRestaurantListUseCase(owner, repository) {

    override fun getObserver(request: RestaurantListRequestEntity): Observable<BaseResponse2<EnHomeInformationModel, ExtraData>> {
        val restaurantObservable = queryRestaurantListObserver(request)
        // Selected filter items are copied into RestaurantListSelectedFilterItems with their code,
        // ids and parameter; a null items list is passed on as null.
        val bannerObservable = queryMarketingAdsBannerObserver(request.items?.map { RestaurantListSelectedFilterItems(it.code, it.ids, it.parameter) }, request.link)
        // An error from the restaurant list source still ends the zipped stream, since only the
        // banner source has an error fallback.
        return Observable.zip(restaurantObservable, bannerObservable, object : BiFunction<BaseResponse2<EnHomeInformationModel, ExtraData>, BaseResponse2<MarketingAdsBannerDataModel, ExtraData>, BaseResponse2<EnHomeInformationModel, ExtraData>> {
            override fun apply(
                restaurantListResponse: BaseResponse2<EnHomeInformationModel, ExtraData>,
                marketingAdsBannerResponse: BaseResponse2<MarketingAdsBannerDataModel, ExtraData>
            ): BaseResponse2<EnHomeInformationModel, ExtraData> {
                // 只要餐厅列表请求成功，即可正常展示
                if (restaurantListResponse.isSuccess) {
                    val bannerData = marketingAdsBannerResponse.data
                    // A missing banner response body or an empty adwareBannerList leaves the list
                    // untouched.
                    if (bannerData?.adwareBannerList?.isNotEmpty() == true) {
                        // banner模块插到index=3的位置展示
                        val bannerModel = EnHomeInformationModuleBean(
                            EnHomeInformationComponentType.RESTAURANT_LIST_MARKETING_ADS_BANNER.type,
                            bannerData,
                            null
                        )
                        // A non-empty list receives the banner at position 3 through safeAddAt; a
                        // null or empty list is replaced by a list holding only the banner, and if
                        // data itself is null nothing is set.
                        if (restaurantListResponse.data?.dataList?.isNotEmpty() == true) {
                            restaurantListResponse.data?.dataList?.safeAddAt(3, bannerModel)
                        } else {
                            restaurantListResponse.data?.dataList = mutableListOf(bannerModel)
                        }
                    }
                }
                // The banner response's code and message are dropped; only the list response's
                // status reaches the caller.
                return BaseResponse2<EnHomeInformationModel, ExtraData>().apply {
                    this.code = restaurantListResponse.code
                    this.message = restaurantListResponse.message
                    this.data = restaurantListResponse.data
                }
            }

        })
    }

    /**
     * When the banner call fails, the error is replaced by a response with code ERROR_UNKNOWN and
     * no data, so the zip above sees null banner data and still emits.
     */
    private fun queryMarketingAdsBannerObserver(items: List<RestaurantListSelectedFilterItems>?, link: String?): Observable<BaseResponse2<MarketingAdsBannerDataModel, ExtraData>> {
        return commonApiRepository
            .queryMartingAdsBanner(MarketingAdsViewType.RESTAURANT_LIST_TAKEAWAY.type, items, link)
            .onErrorReturn {
                BaseResponse2<MarketingAdsBannerDataModel, ExtraData>().apply {
                    this.code = ApiStatusCode.ERROR_UNKNOWN.apiStatusCode
                }
            }
    }
}
