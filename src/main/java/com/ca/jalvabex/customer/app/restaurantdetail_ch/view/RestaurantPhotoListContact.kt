package com.ca.jalvabex.customer.app.restaurantdetail_ch.view

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView

import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantPhotoFilterListBean
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantPhotoInfoBean

/**
 * The restaurant's photo page: photo filters (by file type) and a paged photo list.
 */
interface RestaurantPhotoListContact {

    interface View : IView {
        /** A further page; hasMore tells whether another one can be loaded. */
        fun loadMoreComplete(data: MutableList<RestaurantPhotoInfoBean>?, hasMore: Boolean)

        /** The first page for the current filter, replacing what is shown. */
        fun getPhotoListComplete(data: MutableList<RestaurantPhotoInfoBean>?, hasMore: Boolean)

        fun isCanLoadMore(canLoadMore: Boolean)

        fun showEmptyView()

        fun showFilterView(data: RestaurantPhotoFilterListBean?)

        fun showErrorView()
    }

    interface Presenter : IPresenter<View> {
        fun loadMorePhotoList(restaurantId: String?, fileType: Int?)

        fun getPhotoList(restaurantId: String?, fileType: Int?)

        fun getPhotoFilter(restaurantId: String?)
    }
}
