/*
 * Sends a home bottom activity popup event through the GrowingIO analytics server. The event key
 * and activity type are passed in as properties, and the three public keys name the view, close
 * and click events.
 */
package com.ca.jalvabex.customer.app.p_main.home.common.view.widgets.bottom

import ca.jalvabex.android.analytics.AnalyticsManager
import ca.jalvabex.android.analytics.kt.AnalyticsEvent

class HomeBottomActivityTrackUtils {

    companion object {
        const val KEY_HOME_BOTTOM_ACTIVITY_POPUP_VIEW = "HomeBottomActivityPopupView"
        const val KEY_HOME_BOTTOM_ACTIVITY_POPUP_CLOSE = "HomeBottomActivityPopupClose"
        const val KEY_HOME_BOTTOM_ACTIVITY_POPUP_CLICK = "HomeBottomActivityPopupClick"

        private const val DEVICE_TYPE = "deviceType"
        private const val ACTIVITY_TYPE = "activityType"

        fun homeBottomActivityTrack(eventKey: String, activityType: String) {
            AnalyticsManager.getGrowingIOServer().event(
                AnalyticsEvent.create(
                    eventKey, mutableMapOf(
                        DEVICE_TYPE to "0",
                        ACTIVITY_TYPE to activityType
                    )
                )
            )
        }
    }
}
