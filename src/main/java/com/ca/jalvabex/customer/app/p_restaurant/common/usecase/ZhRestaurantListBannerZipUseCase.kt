/*
 * Loads the restaurant list and the marketing ads banner for the takeaway restaurant list at the
 * same time, then merges them into one response. getObserver zips the two requests. The list
 * request is sent as given. The banner request gets the filter items copied into
 * RestaurantListSelectedFilterItems, plus the link. If the banner request fails, the failure
 * becomes an error-code response, so the zip can still emit. The merged response takes its code
 * and message from the list, carries data only when the list succeeded, and puts the banner into
 * uiList when the banner has entries.
 */
package com.ca.jalvabex.customer.app.p_restaurant.common.usecase

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.common.ktx.safeAddAt
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.common.ui.marketingads.enums.MarketingAdsViewType
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.p_restaurant.common.api.RestaurantCommonApiRepository
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantListBean
import com.ca.jalvabex.customer.app.p_restaurant.common.model.ZhRestaurantListData
import com.ca.jalvabex.customer.app.p_restaurant.common.model.ZhRestaurantListUiModel
import com.ca.jalvabex.customer.app.p_restaurant.common.model.ZhRestaurantListViewType
import com.ca.jalvabex.customer.app.p_restaurant.common.model.convertToUiModel
import com.ca.jalvabex.datasource.common.repository.CommonApiRepository
import com.ca.jalvabex.customer.app.restaurants.usecase.RestaurantListRequestEntity
import com.ca.jalvabex.model.common.MarketingAdsBannerDataModel
import com.ca.jalvabex.model.restaurant.list.RestaurantListSelectedFilterItems
import io.reactivex.Observable

/**
 * Description: 商家列表接口
 */

class ZhRestaurantListBannerZipUseCase(
    owner: LifecycleOwner,
    private val restaurantRepository: RestaurantCommonApiRepository = RestaurantCommonApiRepository(),
    private val commonApiRepository: CommonApiRepository = CommonApiRepository()
) : LoadingNetUseCase<RestaurantListRequestEntity, ZhRestaurantListData, ExtraData>(owner) {
    override fun getObserver(request: RestaurantListRequestEntity): Observable<BaseResponse2<ZhRestaurantListData, ExtraData>> {
        // zip emits once both sources have emitted. An error from the list observable ends the
        // whole stream, but banner errors are absorbed in queryMarketingAdsBannerObserver.
        return Observable.zip(
            queryMiniRestaurantListObserver(request),
            queryMarketingAdsBannerObserver(request.items.map { RestaurantListSelectedFilterItems(it.code, it.ids, it.parameter) }, request.link)
        ) { restaurantListResponse, marketingAdsBannerResponse ->
            convertUiModel(restaurantListResponse, marketingAdsBannerResponse)
        }
    }

    private fun queryMiniRestaurantListObserver(
        request: RestaurantListRequestEntity,
    ): Observable<BaseResponse2<MiniRestaurantListBean, ExtraData>> {
        return restaurantRepository.queryMiniRestaurantList(request)
    }

    private fun queryMarketingAdsBannerObserver(
        items: List<RestaurantListSelectedFilterItems>,
        link: String
    ): Observable<BaseResponse2<MarketingAdsBannerDataModel, ExtraData>> {
        return commonApiRepository.queryMartingAdsBanner(
            MarketingAdsViewType.RESTAURANT_LIST_TAKEAWAY.type,
            items,
            link
        )
            .onErrorReturn {
                // This fallback has no data, so convertUiModel skips the banner and the restaurant
                // list still comes through.
                BaseResponse2<MarketingAdsBannerDataModel, ExtraData>().apply {
                    code = ApiStatusCode.ERROR_UNKNOWN.apiStatusCode
                }
            }
    }

    /**
     * 操作逻辑 data = 转换为List<ZhRestaurantListUiModel> ，code = restaurantListResponse.code
     */
    private fun convertUiModel(
        restaurantListResponse: BaseResponse2<MiniRestaurantListBean, ExtraData>,
        marketingAdsBannerResponse: BaseResponse2<MarketingAdsBannerDataModel, ExtraData>
    ): BaseResponse2<ZhRestaurantListData, ExtraData> {

        val response = BaseResponse2<ZhRestaurantListData, ExtraData>()
        // Only the list response decides code and message, so the banner's outcome never turns a
        // list success into a failure.
        response.code = restaurantListResponse.code
        response.message = restaurantListResponse.message

        // 只有业务层成功，才需要返回数据
        if (restaurantListResponse.isSuccess) {
            val data: ZhRestaurantListData = restaurantListResponse.data.convertToUiModel()

            // 以下部分为拼接广告数据部分
            marketingAdsBannerResponse.data?.let {
                if (!it.adwareBannerList.isNullOrEmpty()) {

                    // uiList is created when missing so the banner still has a list to go into.
                    if (data.uiList == null) {
                        data.uiList = ArrayList<ZhRestaurantListUiModel>()
                    }
                    data.uiList?.let { list ->
                        list.safeAddAt(
                            3,
                            ZhRestaurantListUiModel(
                                viewType = ZhRestaurantListViewType.MARKETING_ADS_BANNER,
                                any = marketingAdsBannerResponse.data
                            )
                        )
                    }
                }
            }

            // data is set only inside the success branch. On failure the caller gets the list's
            // code and message with no data.
            response.data = data

        }

        return response
    }

}
