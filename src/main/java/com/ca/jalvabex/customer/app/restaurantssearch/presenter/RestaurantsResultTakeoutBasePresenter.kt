package com.ca.jalvabex.customer.app.restaurantssearch.presenter

import ca.jalvabex.common.base.presenter.BasePresenter

import com.ca.jalvabex.customer.app.restaurantssearch.contact.RestaurantsResultTakeoutContact

/**
 * Paging state shared by the search result presenters (takeout, pickup and dine-in): the page the
 * next request asks for, the search session id and whether load-more goes to the recommendation
 * list instead of the search results.
 */
abstract class RestaurantsResultTakeoutBasePresenter<V : RestaurantsResultTakeoutContact.View> :
    BasePresenter<V>(), RestaurantsResultTakeoutContact.Presenter<V> {

    /** The page the next request asks for; the first page is 1. */
    protected var page: Int = 1

    /** The session id of the running search; null before the first page arrives. */
    protected var sessionId: String? = null

    /**
     * Set from the first page's reply: true when the search found too little and the following
     * pages come from the recommendation list.
     */
    protected var isLoadMoreForRecommend: Boolean = false

    /** Starts a new search: back to the first page, without a session or recommendation paging. */
    protected fun resetRequestInfo() {
        page = 1
        sessionId = null
        isLoadMoreForRecommend = false
    }
}
