/*
 * Sends pickup page analytics: a page view that calls sendEvent with the mark alone, and a store
 * tap that adds the store's ID.
 */
package com.ca.jalvabex.customer.business.gioTracker

import org.json.JSONException

class FreshMarketEventTracker : BaseEventTracker() {

    companion object {
        val instance: FreshMarketEventTracker by lazy { FreshMarketEventTracker() }
    }

    enum class Events(val mark: String) {
        PICKUP_PAGE_VIEW("PickupPageView"),
        PICKUP_LIST_CLICK("PickupListClick")
    }

    /**
     * Store Clicks
     */
    @Throws(JSONException::class)
    fun sendStoreClickEvent(restId: Int) {
        val params = getBaseParams()
                .put("restID", restId.toString())
        sendEvent(Events.PICKUP_LIST_CLICK.mark, params)
    }

    fun sendFreshMarketBrowseEvent() {
        sendEvent(Events.PICKUP_PAGE_VIEW.mark)
    }


}
