package com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.track

import ca.jalvabex.android.analytics.growingio.GrowingIOTrackerBean
import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils
import org.json.JSONObject

/**
 * GrowingIO events of the pursuit (追单) store recommendations.
 */
object PursuitTrack {

    /**
     * Reports [eventMark] (a view or click of the recommended stores) with the recommendation's
     * pursuit type; a missing type is sent as "".
     */
    @JvmStatic
    fun pursuitRecommendTrack(pursuitType: String?, eventMark: String) {
        val json = JSONObject()
        json.put("type", pursuitType ?: "")
        GrowingIOUtils.initGrowingIo(GrowingIOTrackerBean(eventMark, json))
    }
}
