/*
 * Sends IM report events through the tracker's Grafana channel. Every parameter value is turned
 * into text first, so a null value becomes "null"; null params stay null.
 */
package com.ca.jalvabex.customer.app.im.listener

import ca.jalvabex.android.im.api.listener.ITrackerReportEventListener
import ca.jalvabex.android.tracker.FTTracker
import ca.jalvabex.android.tracker.TrackerApi

/**
 * IM事件回调，上报Grafana
 */
class IMTrackerReportEventListener : ITrackerReportEventListener {

    override fun reportEvent(eventName: String, params: Map<String, Any?>?) {
        (FTTracker.getInstance() as TrackerApi).trackGrafanaEvent(
            eventName,
            params?.mapValues { it.value.toString() }
        )
    }
}
