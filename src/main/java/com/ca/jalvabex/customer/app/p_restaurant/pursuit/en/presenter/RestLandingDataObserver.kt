package com.ca.jalvabex.customer.app.p_restaurant.pursuit.en.presenter

import com.ca.jalvabex.customer.app.p_restaurant.pursuit.en.model.PursuitRestLandingBean
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.en.view.EnPursuitRestLandingIView
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.presenter.PursuitLandingDataObserver
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.view.PursuitRestLandingIView

/**
 * The first page of the English pursuit store landing list; a null payload is handed on too: the page
 * shows its end view for it.
 * The three flags are returned by isApiErrorAutoToast, isSupportLogin and isServerError, in that
 * order; the presenter is read for its view.
 */
class RestLandingDataObserver(
    val async: Boolean,
    val showToast: Boolean,
    val showLoading: Boolean,
    presenter: EnPursuitRestaurantLandingPresenter,
    presenter1: EnPursuitRestaurantLandingPresenter?,
    presenter2: EnPursuitRestaurantLandingPresenter?
) : PursuitLandingDataObserver<PursuitRestLandingBean>(async, showToast, showLoading, presenter, isLoadMore = false) {

    override fun showPage(view: PursuitRestLandingIView?, data: PursuitRestLandingBean?) {
        (view as? EnPursuitRestLandingIView)?.getLandingDataComplete(data)
    }
}
