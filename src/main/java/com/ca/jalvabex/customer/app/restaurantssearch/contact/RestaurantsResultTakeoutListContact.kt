package com.ca.jalvabex.customer.app.restaurantssearch.contact

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView

import com.ca.jalvabex.customer.app.p_restaurant.searchresult.ch.model.ChRestaurantSearchTabAndBannerZipBean
import com.ca.jalvabex.customer.app.restaurants.usecase.RestaurantListRequestEntity

/**
 * Contract pairing the presenter and view for the search result tabs.
 */
interface RestaurantsResultTakeoutListContact {

    interface Presenter<V : View> : IPresenter<V> {
        fun requestSearchResultTabs(requestEntity: RestaurantListRequestEntity)

        /**
         * Reports an exposure or a click of the local-life banner on the search result page.
         */
        fun reportLocalLifeBannerEvent(
            sessionId: String?,
            componentType: String?,
            searchKeyword: String?,
            projectDisplayType: String?,
            actionType: String?
        )
    }

    interface View : IView {
        /**
         * The result is nullable, so the view must cope with no tabs and no banner.
         */
        fun onRequestSearchResultTabsResult(tabAndBannerZipBean: ChRestaurantSearchTabAndBannerZipBean?)
    }
}
