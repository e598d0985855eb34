/*
 * Presenter for the takeout list screen. It fetches the search result tabs and passes the data to
 * the view, or null when any error comes back. It also sends banner exposure reports without
 * telling the view anything. Both use cases are created lazily from lifecycleOwnerCompat, so it
 * must be available by the time of the first request.
 */
package com.ca.jalvabex.customer.app.restaurantssearch.presenter

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.ktxSilentExecute2

import com.ca.jalvabex.customer.app.p_restaurant.searchresult.ch.usecase.ChSearchResultTabAndBannerUseCase
import com.ca.jalvabex.customer.app.restaurantssearch.contact.RestaurantsResultTakeoutListContact
import com.ca.jalvabex.customer.app.restaurantssearch.usecase.RestaurantInStoreBannerShowReportUseCase
import com.ca.jalvabex.customer.app.restaurantssearch.usecase.RestaurantInStoreBannerShowRequest
import com.ca.jalvabex.customer.app.restaurants.usecase.RestaurantListRequestEntity

/**
 * <p>描述：(店内外Tab TakeOut列表 Presenter层)
 *
 */
class RestaurantsResultTakeoutListPresenter
    : BasePresenter<RestaurantsResultTakeoutListContact.View>()
    , RestaurantsResultTakeoutListContact.Presenter<RestaurantsResultTakeoutListContact.View> {

    /**
     * 获取搜索返回Tab列表
     */
    private val searchResultTabUseCase: ChSearchResultTabAndBannerUseCase by lazy {
        // Created on the first access to this property and bound to the lifecycleOwnerCompat
        // available at that moment.
        ChSearchResultTabAndBannerUseCase(lifecycleOwnerCompat)
    }


    /**
     * 上报交易大厅{自提TAB}"搜索结果"Banner曝光记录
     */
    private val searchRestaurantInStoreBannerShowUseCase: RestaurantInStoreBannerShowReportUseCase by lazy {
        RestaurantInStoreBannerShowReportUseCase(lifecycleOwnerCompat)
    }

    override fun requestSearchResultTabs(requestEntity: RestaurantListRequestEntity) {
        searchResultTabUseCase.ktxSilentExecute2 {
            request = requestEntity
            // The result itself may be null, and result?.data then hands null to the view, the
            // same as a failure.
            onSuccess = { result ->
                view?.onRequestSearchResultTabsResult(result?.data)
            }

            // Business errors and API errors both collapse into a null result, so the view only
            // has to handle a single "no tabs" case.
            businessError = { _, _, _ ->
                view?.onRequestSearchResultTabsResult(null)
            }

            apiError = { _, _, _ ->
                view?.onRequestSearchResultTabsResult(null)
            }
        }
    }

    override fun reportLocalLifeBannerEvent(
        sessionId: String?,
        componentType: String?,
        searchKeyword: String?,
        projectDisplayType: String?,
        actionType: String?
    ) {
        searchRestaurantInStoreBannerShowUseCase.ktxSilentExecute2 {
            // Arguments are renamed when they map onto the request: actionType becomes event,
            // projectDisplayType becomes presentation and componentType becomes resource.
            request = RestaurantInStoreBannerShowRequest(
                sessionId = sessionId,
                event = actionType,
                presentation = projectDisplayType,
                resource = componentType,
                searchKey = searchKeyword
            )
            // The report is fire-and-forget: success does nothing and no error handlers are set
            // here.
            onSuccess = { }
        }
    }

}
