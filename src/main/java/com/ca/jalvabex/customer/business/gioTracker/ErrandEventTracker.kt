/*
 * Sends page-view events for the errand pages. Callers pass the mark string, and the shared
 * instance forwards it with only the base parameters.
 */
package com.ca.jalvabex.customer.business.gioTracker

class ErrandEventTracker : BaseEventTracker() {

    companion object {
        val instance: ErrandEventTracker by lazy { ErrandEventTracker() }
    }

    enum class Events(val mark: String) {
        ERRAND_CITY_EXPRESS_PAGE_VIEW("ErrandCityExpressPageView"),
        ERRAND_SHOPPING_PAGE_VIEW("ErrandShoppingPageView")


    }

    fun sendErrandBrowseEvent(eventMark: String?) {
        if (eventMark.isNullOrEmpty()){
            return
        }
        // Only the two enum marks are sent. Any other string, such as "PickupPageView", is
        // silently dropped.
        if (eventMark == Events.ERRAND_CITY_EXPRESS_PAGE_VIEW.mark || eventMark == Events.ERRAND_SHOPPING_PAGE_VIEW.mark) {
            sendEvent(eventMark, getBaseParams())
        }
    }

}
