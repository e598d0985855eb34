package com.ca.jalvabex.customer.app.p_order.errand.presenter

import ca.jalvabex.common.base.iml.IPresenter
import com.ca.jalvabex.customer.app.p_order.errand.model.request.ErrandNearbyAddressRequest
import com.ca.jalvabex.customer.app.p_order.errand.view.activity.ErrandLandingIView

/**
 * Presenter of the errand landing page.
 */
interface ErrandLandingIPresenter : IPresenter<ErrandLandingIView> {

    /** Finds the address around the map point. */
    fun queryAddressByLocation(addressRequest: ErrandNearbyAddressRequest)

    /** Loads the page's banners. */
    fun queryErrandAds()
}
