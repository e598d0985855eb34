/*
 * Defines the view and presenter contract for a paged restaurant list fragment. The presenter
 * requests filters and the first page, then loads further pages. The view supplies the request
 * inputs: filter items, link, source and shipping type. The view is also told when paging ends or
 * fails, or when to show the empty page or the server-error page, and the presenter builds those
 * pages.
 */
package com.ca.jalvabex.customer.app.p_restaurant.listpage.common

import android.content.Context

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView

import com.ca.jalvabex.customer.app.restaurants.usecase.RestaurantListRequestEntity

interface RestaurantsListFragmentContact {

    interface  View: IView{

        /**
         * 获取条件筛选信息
         */
        fun getItemsList(isHasFilter: Boolean): List<RestaurantListRequestEntity.Items>

        fun getLink(): String?
        fun getSource() : String?
        fun getShippingType() : Int

        fun onLoadMoreEnd(isEnd : Boolean)

        fun loadMoreFailed()

        fun showEmptyPage()

        fun showServerErrorPage()
    }

    interface Presenter : IPresenter<View> {

        /**
         * 请求餐厅列表
         */
        fun requestRestaurantsList(isHasFilter: Boolean, isShowLoading: Boolean = true)

        fun loadMoreRestaurantList()

        /**
         * 获取条件筛选信息
         */
        fun requestFilter()

        /**
         * 获取空白页
         */
        fun getEmptyLayout(context: Context): android.view.View

        /**
         * 获取服务错误页面
         */
        fun getServerErrorLayout(context: Context): android.view.View

        /**
         * 搜索结果空白页
         */
        fun getSearchEmptyLayout(context: Context): android.view.View

    }


}
