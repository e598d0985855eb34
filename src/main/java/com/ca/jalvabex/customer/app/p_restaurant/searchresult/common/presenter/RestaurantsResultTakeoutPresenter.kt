/*
 * Builds the requests behind a takeout search result page and runs the filter request.
 * requestFilter runs a lazily created filter use case, tied to the page's lifecycle owner, and
 * hands the non-null filter entries to the view. Subclasses call the two protected builders to get
 * the restaurant-list or pickup-recommend request for the current page. Every request reads link,
 * keyword, shipping type and trace id from the view's paramModel, and the list builders also read
 * the inherited page and sessionId, so those must be set before building.
 */
package com.ca.jalvabex.customer.app.p_restaurant.searchresult.common.presenter

import ca.jalvabex.common.base.usecase.ktxExecute
import ca.jalvabex.common.cache.ApplicationMemory

import com.ca.jalvabex.customer.app.p_restaurant.loadingpage.en.usecase.RestaurantFilterUseCase
import com.ca.jalvabex.customer.app.pickupv2.usecase.PickUpRecommendRestaurantsListUseCase
import com.ca.jalvabex.customer.app.restaurantssearch.contact.RestaurantsResultTakeoutContact
import com.ca.jalvabex.customer.app.restaurantssearch.presenter.RestaurantsResultTakeoutBasePresenter
import com.ca.jalvabex.customer.app.restaurants.usecase.RestaurantListRequestEntity

abstract class RestaurantsResultTakeoutPresenter<V: RestaurantsResultTakeoutContact.View> : RestaurantsResultTakeoutBasePresenter<V>() {


    /**
     * Created on first use, so lifecycleOwnerCompat is read only when the first filter request
     * runs.
     */
    private val restaurantFilterUseCase by lazy {
        RestaurantFilterUseCase(lifecycleOwnerCompat)
    }

    override fun requestFilter() {
        // With no view there is no page model to read and nowhere to show the result, so nothing
        // is requested.
        if (view == null) return
        // Loading is turned off on the shared instance before each run. Null entries in the
        // response are dropped, and a null response passes null to the view.
        restaurantFilterUseCase.apply { setShowLoading(false) }
            .ktxExecute(createFilterRequestEntity()) {
                view?.updateRestaurantFilter(it?.data?.filterNotNull())
            }
    }

    /**
     * 筛选request: the search's link, keyword, shipping type and source, with its trace id, as the
     * English result page builds it.
     */
    private fun createFilterRequestEntity(): RestaurantFilterUseCase.Request {
        val pageModel = view.paramModel
        return RestaurantFilterUseCase.Request(
            pageModel?.linkValue,
            pageModel?.keywordValue,
            pageModel?.shippingTypeValue,
            pageModel?.sourceValue
        ).apply {
            rTraceId = pageModel?.rTraceId
        }
    }

    /**
     * 列表request
     */
    protected fun createRestaurantListRequestEntity(isEmptyFilter: Boolean): RestaurantListRequestEntity {
        // With isEmptyFilter true, items are left null, so the list is fetched as if nothing were
        // selected even when the view holds a selection. page is sent as text, e.g. page 2 as "2".
        return RestaurantListRequestEntity.Builder()
            .setShippingType(view.paramModel?.shippingTypeValue)
            .setPage(page.toString())
            .setSessionId(sessionId)
            .setKeyword(view.paramModel?.keywordValue)
            .setControlSearchSource(view.paramModel?.keywordSourceValue)
            .setSource(view.paramModel?.sourceValue)
            .setThemeCode(view.paramModel?.themeCode)
            .setLink(view.paramModel?.linkValue)
            .setItems(if (isEmptyFilter) null else view.getSelectedItems())
            .setrTraceId(view.paramModel?.rTraceId ?: null)
            .setAppAbGroup(ApplicationMemory.getInstance().appAbGroup)
            .build()
    }

    /**
     * pickup 列表request
     */
    protected fun createRecommendRequestEntity(isEmptyFilter: Boolean): PickUpRecommendRestaurantsListUseCase.Request {
        // Unlike the list request, this returns the request object from the setter chain with no
        // build step. isEmptyFilter true sends no items and a have-filter flag of false; otherwise
        // both come from the view.
        return PickUpRecommendRestaurantsListUseCase.Request().setKeyword(view.paramModel?.keywordValue)
            .setShippingType(view.paramModel?.shippingTypeValue)//pickup
            .setLink(view.paramModel?.linkValue)
            .setItems(if (isEmptyFilter) null else view.getSelectedItems())
            .setControlSearchSource(view.paramModel?.keywordSourceValue)
            .setPage(page.toString())
            .setSessionId(sessionId)
            .setIsHaveFilter(if (isEmptyFilter) false else view.isHaveFilter())
            .setRTraceId(view.paramModel?.rTraceId)
            .setAppAbGroup(ApplicationMemory.getInstance().appAbGroup)
    }

}
