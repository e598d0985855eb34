/*
 * Pairs a presenter and a view for a restaurant's in-store reviews. The presenter takes requests
 * for the filter tags, a first page of reviews for a tag, and further pages. The view offers
 * callbacks for showing the tags, a first page, a further page, whether more can load, and an
 * empty or error state.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.fragment

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.ChRestaurantInStoreReviewFilterBean
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.ChRestaurantInStoreReviewInfoBean

/**
 * 到店评价：筛选标签和评价列表（分页）
 */
interface RestaurantInStoreReviewContact {

    interface Presenter : IPresenter<View> {
        fun getReviewFilter(restaurantId: String?)

        /**
         * First page of the reviews of the tag (all reviews without a tag).
         */
        fun getReviewList(restaurantId: String?, commentTagId: String?)

        fun loadMoreReviewList(restaurantId: String?, commentTagId: String?)
    }

    interface View : IView {
        fun showFilterView(data: ChRestaurantInStoreReviewFilterBean?)

        fun getReviewListComplete(data: List<ChRestaurantInStoreReviewInfoBean>?, hasMore: Boolean)

        fun loadMoreComplete(data: List<ChRestaurantInStoreReviewInfoBean>?, hasMore: Boolean)

        fun isCanLoadMore(canLoadMore: Boolean)

        fun showEmptyView()

        fun showErrorView()
    }
}
