/*
 * Contract between the English restaurant list fragment and its presenter. The presenter fetches
 * the filter, the first page and later pages, then answers through the view's callbacks: it
 * replaces the list for a first page, appends for a later one, and closes each load-more with
 * loadMoreFinish.
 */
package com.ca.jalvabex.customer.app.p_restaurant.listpage.en

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView

import com.ca.jalvabex.customer.app.main.view.model.EnHomeInformationModuleBean
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantFilterBean
import com.ca.jalvabex.customer.app.restaurants.usecase.RestaurantListRequestEntity

/**
 * 英文餐厅列表 fragment
 */
interface EnRestaurantsListFragmentContact {

    interface View : IView {

        /**
         * 筛选数据；请求失败时为 null
         */
        fun initEnFilter(selectBeanList: List<RestaurantFilterBean>?)

        fun showEmptyPage()

        fun showServerErrorPage()

        /**
         * Replaces the whole list.
         */
        fun updateRestaurantListView(dataList: MutableList<EnHomeInformationModuleBean>)

        /**
         * Adds the items after the current ones.
         */
        fun appendRestaurantList(dataList: MutableList<EnHomeInformationModuleBean>)

        /**
         * @param hasNext false 没有更多数据（加载失败时也传 false）
         */
        fun loadMoreFinish(hasNext: Boolean)
    }

    /**
     * Filter and list requests are separate calls, and the contract sets no order between them.
     */
    interface Presenter : IPresenter<View> {

        fun requestFilter(link: String?, shippingType: String?)

        /**
         * 从第一页重新请求；page 与 sessionId 由 presenter 写入 [mRequest]
         */
        fun requestRestaurantsList(mRequest: RestaurantListRequestEntity, isShowLoading: Boolean)

        fun loadMoreRestaurantList(mRequest: RestaurantListRequestEntity)

        /**
         * Takes only the rows currently visible, with the page's link and source, for tracker
         * reporting.
         */
        fun convertAndReportTrackerEvent(visibleList: List<EnHomeInformationModuleBean>, link: String?, source: String?)
    }
}
