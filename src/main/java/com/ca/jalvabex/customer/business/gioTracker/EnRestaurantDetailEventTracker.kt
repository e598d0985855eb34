/*
 * Sends the restaurant-details view event by adding the given id under "restID" to the base
 * parameters, using one lazily created shared instance.
 */
package com.ca.jalvabex.customer.business.gioTracker

import android.annotation.SuppressLint

@SuppressLint("StaticFileLeak")
class EnRestaurantDetailEventTracker: BaseEventTracker() {

    enum class Events(val mark: String) {
        EN_REST_DETAILS_VIEW("ENRestDetailsView")
    }

    companion object {
        val instance: EnRestaurantDetailEventTracker by lazy { EnRestaurantDetailEventTracker() }
        const val REST_ID = "restID"
    }

    /**
     * The argument is stored under REST_ID unchanged, null included.
     */
    fun sendENRestDetailsViewEvent(testId: String?) {
        val eventAttributes = getBaseParams().apply {
            put(REST_ID, testId)
        }
        sendEvent(Events.EN_REST_DETAILS_VIEW.mark, eventAttributes)
    }

}
