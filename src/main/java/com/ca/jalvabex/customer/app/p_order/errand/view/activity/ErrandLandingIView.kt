/*
 * Callbacks a landing presenter calls on its page: the nearby-address result, as success with data
 * or a bare failure, and the ads banner, whose data may be null.
 */
package com.ca.jalvabex.customer.app.p_order.errand.view.activity

import ca.jalvabex.common.base.iml.IView
import com.ca.jalvabex.customer.app.p_order.errand.model.ErrandAdsData
import com.ca.jalvabex.customer.app.p_order.errand.model.ErrandNearbyAddressData

/**
 * View callbacks of the errand landing page.
 */
interface ErrandLandingIView : IView {
    fun onQueryAddressSuccess(data: ErrandNearbyAddressData)

    fun onQueryAddressFailed()

    fun showBannerView(data: ErrandAdsData?)
}
