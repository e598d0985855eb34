package com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.presenter

import ca.jalvabex.common.base.iml.IPresenter
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.view.PursuitRestLandingIView

/**
 * What the pursuit (追单) store landing page asks of its presenter.
 */
interface PursuitRestaurantLandingIPresenter : IPresenter<PursuitRestLandingIView> {

    /** Loads the first page of stores. */
    fun getRestLandingData()

    /** Loads the next page of stores. */
    fun loadMoreRestLandingData()

    /** Logs what the user did on the page ([operateType]) for the order [orderSn]. */
    fun operateLog(orderSn: String?, operateType: String)
}
