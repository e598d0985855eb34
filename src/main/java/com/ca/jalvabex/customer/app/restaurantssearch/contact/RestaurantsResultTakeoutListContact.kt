package com.ca.jalvabex.customer.app.restaurantssearch.contact

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView

import com.ca.jalvabex.customer.app.restaurantssearch.model.BizTypeMenuData

/**
 * Contract pairing the presenter and view for the search result tabs.
 */
interface RestaurantsResultTakeoutListContact {

    interface Presenter<V : View> : IPresenter<V> {
        fun requestSearchResultTabs(keyword: String)
    }

    interface View : IView {
        /**
         * The list is nullable, so the view must cope with no tabs.
         */
        fun onRequestSearchResultTabsResult(menuItems: List<BizTypeMenuData>?)
    }
}
