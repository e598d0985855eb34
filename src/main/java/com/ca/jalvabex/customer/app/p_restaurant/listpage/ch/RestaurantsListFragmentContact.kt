/*
 * Contract between the restaurant list fragment and its presenter. The view supplies filter
 * selections, shipping type, source and link, and receives paging and empty or error signals. The
 * presenter requests filters and pages of restaurants and builds the blank-page views.
 */
package com.ca.jalvabex.customer.app.p_restaurant.listpage.ch

import android.content.Context

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView

import com.ca.jalvabex.model.restaurant.list.RestaurantListSelectedFilterItems

interface RestaurantsListFragmentContact {
    interface View : IView {
        fun getItemsList(isHasFilter: Boolean): List<RestaurantListSelectedFilterItems>?

        val shippingType: Int

        val source: String?

        fun loadMoreFailed()

        fun onLoadMoreEnd(isEnd: Boolean)

        fun showEmptyPage()

        fun showServerErrorPage()


        val link: String?
    }

    interface Presenter : IPresenter<View> {
        fun requestFilter()
        /**
         * When a caller leaves out isShowLoading, it defaults to true, so a plain reload shows the
         * loading indicator.
         */
        fun requestRestaurantsList(isHasFilter : Boolean, isShowLoading: Boolean = true)

        fun loadMoreRestaurantList()

        fun getSearchEmptyLayout(context: Context): android.view.View

        fun getEmptyLayout(context: Context): android.view.View

        fun getServerErrorLayout(context: Context): android.view.View

    }
}
