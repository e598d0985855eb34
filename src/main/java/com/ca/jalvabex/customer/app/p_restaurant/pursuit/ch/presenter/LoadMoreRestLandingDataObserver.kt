package com.ca.jalvabex.customer.app.p_restaurant.pursuit.ch.presenter

import com.ca.jalvabex.customer.app.p_restaurant.pursuit.ch.model.ChPursuitRestaurantBean
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.ch.view.ChPursuitRestLandingIView
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.presenter.PursuitLandingDataObserver
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.view.PursuitRestLandingIView

/**
 * The next page of the Chinese pursuit store landing list: the page appends the stores and moves its
 * page and sessionId on.
 * The three flags are returned by isApiErrorAutoToast, isSupportLogin and isServerError, in that
 * order; the presenter is read for its view.
 */
class LoadMoreRestLandingDataObserver(
    val canRefresh: Boolean,
    val canShowError: Boolean,
    val canShowNotNet: Boolean,
    mView: ChPursuitRestaurantLandingPresenter,
    mLoadingView: ChPursuitRestaurantLandingPresenter?,
    mNotNetWorkStateView: ChPursuitRestaurantLandingPresenter?
) : PursuitLandingDataObserver<ChPursuitRestaurantBean>(canRefresh, canShowError, canShowNotNet, mView, isLoadMore = true) {

    override fun showPage(view: PursuitRestLandingIView?, data: ChPursuitRestaurantBean?) {
        (view as? ChPursuitRestLandingIView)?.loadMoreLandingDataComplete(data)
    }
}
