/*
 * Sends ad view and ad click events to the GrowingIO server from AnalyticsManager. Each event
 * carries a JSON payload with a placement and an ads type.
 */
package com.ca.jalvabex.customer.app.p_main.dcmads

import ca.jalvabex.android.analytics.AnalyticsManager
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import org.json.JSONObject

object DcmAdsGioTracker {
    private const val EVENT_DCM_ADS_CLICK = "DCMClickV2"
    private const val EVENT_DCM_ADS_VIEW = "DCMViewV2"
    private const val PARAM_KEY_PLACEMENT = "placement"
    private const val PARAM_KEY_ADS_TYPE = "adsType"

    fun reportDcmAdsViewEvent(placement: String?, adsType: String?) {
        AnalyticsManager.getGrowingIOServer().event(EVENT_DCM_ADS_VIEW, JSONObject().apply {
            put(PARAM_KEY_PLACEMENT, placement)
            // If isNotNullOrEmptyOrBlank rejects adsType, an empty string is sent instead, so the
            // adsType key is always present. placement is put unchanged, and org.json drops the
            // key when its value is null.
            put(PARAM_KEY_ADS_TYPE, if (adsType.isNotNullOrEmptyOrBlank())adsType else "")
        })
    }

    fun reportDcmAdsClickEvent(placement: String?, adsType: String?) {
        AnalyticsManager.getGrowingIOServer().event(EVENT_DCM_ADS_CLICK, JSONObject().apply {
            put(PARAM_KEY_PLACEMENT, placement)
            put(PARAM_KEY_ADS_TYPE, if (adsType.isNotNullOrEmptyOrBlank())adsType else "")
        })
    }
}
