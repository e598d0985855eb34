package com.ca.jalvabex.customer.app.restaurantdetail_ch.presenter

import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils
import com.ca.jalvabex.customer.app.analytics.growingio.event.RestaurantGioEventTracker
import com.jalvabex.ca.share.OnShareItemClickListener
import com.jalvabex.ca.share.model.ShareItemBean

/**
 * Share dialog listener of the restaurant page (RestaurantDetailChPresenter.doShareRestaurant):
 * the start of a share is tracked with the chosen platform; the other share callbacks need nothing.
 */
class ShareItemClickListener(private val restaurantId: String?) : OnShareItemClickListener {

    override fun onShareStart(data: ShareItemBean) {
        GrowingIOUtils.initGrowingIo(
            RestaurantGioEventTracker.restShareClick(restaurantId, data.platform)
        )
    }
}
