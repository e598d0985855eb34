package com.ca.jalvabex.customer.app.rankinglist

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantListItemBean

/**
 * Contract between a ranking's restaurant list and its presenter.
 */
interface RankingRestaurantsContact {

    interface View : IView {
        /** The link of the ranking's restaurant list; nothing is requested without it. */
        val link: String?

        fun initRestaurantsList(restaurantsListBean: List<RestaurantListItemBean>)

        fun showEmptyView()

        fun showLoading()

        fun dismissLoading()
    }

    interface Presenter<V : View> : IPresenter<V> {
        fun requestRankingRestaurantsList()
    }
}
