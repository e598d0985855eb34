/*
 * Feeds the shared load-more flow with MiniRestaurantListBean: restaurantList1 as rows, plus its
 * session id and has-next flag. Rows are appended through the restaurant landing view, and paging
 * decisions stay in the base class.
 */
package com.ca.jalvabex.customer.app.p_restaurant.loadingpage.ch.presenter

import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantListBean
import com.ca.jalvabex.customer.app.p_restaurant.loadingpage.ch.view.LandingPageIView
import com.ca.jalvabex.customer.app.p_restaurant.loadingpage.ch.view.RestaurantLandingPageIView

/**
 * The next page of the Chinese restaurant landing list. The three flags are returned by
 * isApiErrorAutoToast, isSupportLogin and isServerError, in that order.
 */
class ChRestaurantLoadMoreRestaurantListObserver(
    val hasWindowFunction: Boolean,
    val hasAds: Boolean,
    val canLoadNext: Boolean,
    presenter: ChRestaurantLandingPagePresenter,
    presenter1: ChRestaurantLandingPagePresenter?,
    presenter2: ChRestaurantLandingPagePresenter?
) : ChLandingPageLoadMoreObserver<MiniRestaurantListBean, MiniRestaurantItemBean>(hasWindowFunction, hasAds, canLoadNext, presenter) {

    /**
     * Declared non-null here, but an empty list still makes the base class end paging without
     * advancing the page.
     */
    override fun rowsOf(data: MiniRestaurantListBean): List<MiniRestaurantItemBean> = data.restaurantList1

    override fun sessionIdOf(data: MiniRestaurantListBean): String? = data.sessionId

    /**
     * Its negation becomes the end flag, so isHasNext() true gives onLoadMoreEnd(false).
     */
    override fun hasNextOf(data: MiniRestaurantListBean): Boolean = data.isHasNext()

    /**
     * Only a RestaurantLandingPageIView receives the rows; any other view gets nothing from the
     * as? cast.
     */
    override fun appendRows(view: LandingPageIView, rows: List<MiniRestaurantItemBean>) {
        (view as? RestaurantLandingPageIView)?.appendRestaurantList(rows)
    }
}
