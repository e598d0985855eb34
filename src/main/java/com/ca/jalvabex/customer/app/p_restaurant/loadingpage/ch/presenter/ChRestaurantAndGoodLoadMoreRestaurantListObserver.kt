/*
 * Feeds the shared load-more flow with the fields of RestaurantLandingPageBean: uiModuleBeans as
 * rows, plus its session id and has-next flag. The base class decides when to append, advance the
 * page or end paging.
 */
package com.ca.jalvabex.customer.app.p_restaurant.loadingpage.ch.presenter

import com.ca.jalvabex.customer.app.p_restaurant.loadingpage.ch.view.LandingPageIView
import com.ca.jalvabex.customer.app.p_restaurant.loadingpage.ch.view.RestaurantAndGoodLandingPageIView
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantLandingPageBean
import com.ca.jalvabex.customer.app.restaurants.model.ui.UIModuleBean

/**
 * The next page of the Chinese restaurant-and-goods landing list. The three flags are returned by
 * isApiErrorAutoToast, isSupportLogin and isServerError, in that order.
 */
class ChRestaurantAndGoodLoadMoreRestaurantListObserver(
    val hasWindowFunction: Boolean,
    val hasAds: Boolean,
    val canLoadNext: Boolean,
    presenter: ChRestaurantAndGoodLandingPagePresenter,
    presenter1: ChRestaurantAndGoodLandingPagePresenter?,
    presenter2: ChRestaurantAndGoodLandingPagePresenter?
) : ChLandingPageLoadMoreObserver<RestaurantLandingPageBean, UIModuleBean>(hasWindowFunction, hasAds, canLoadNext, presenter) {

    /**
     * Null or empty uiModuleBeans makes the base class end paging without appending.
     */
    override fun rowsOf(data: RestaurantLandingPageBean): List<UIModuleBean>? = data.uiModuleBeans

    override fun sessionIdOf(data: RestaurantLandingPageBean): String? = data.sessionId

    /**
     * isHasNext false is passed on as onLoadMoreEnd(true).
     */
    override fun hasNextOf(data: RestaurantLandingPageBean): Boolean = data.isHasNext

    /**
     * Rows reach only a RestaurantAndGoodLandingPageIView; for any other view the as? cast yields
     * null and nothing is appended.
     */
    override fun appendRows(view: LandingPageIView, rows: List<UIModuleBean>) {
        (view as? RestaurantAndGoodLandingPageIView)?.appendRestaurantList(rows)
    }
}
