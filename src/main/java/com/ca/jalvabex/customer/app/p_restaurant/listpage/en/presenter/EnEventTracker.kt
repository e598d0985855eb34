package com.ca.jalvabex.customer.app.p_restaurant.listpage.en.presenter

import ca.jalvabex.android.tracker.FTTracker

/**
 * Sends the English restaurant list's exposure events, one (event key, fields) pair per
 * restaurant, through the app's tracker.
 */
object EnEventTracker {

    fun track(events: List<Pair<String, Map<String, Any?>?>>) {
        FTTracker.getInstance().trackEvent(events)
    }
}
