package com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.view

import ca.jalvabex.common.base.iml.IView

/**
 * The pursuit (追单) store landing page, as its presenter drives it.
 */
interface PursuitRestLandingIView : IView {
    /** The stores could not be loaded. */
    fun showServiceErrorView()

    /** The pursuit activity is over or has no stores. */
    fun showActivityEndView()
}
