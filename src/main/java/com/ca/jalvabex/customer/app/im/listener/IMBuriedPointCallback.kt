/*
 * Forwards each IM tracking event to FTTracker's trackEvent, with its name and parameters
 * unchanged, so IM events go through the app's tracker.
 */
package com.ca.jalvabex.customer.app.im.listener

import ca.jalvabex.android.im.api.listener.IBuriedPointListener
import ca.jalvabex.android.tracker.FTTracker

/**
 * IM页面埋点，交给App的埋点上报
 */
class IMBuriedPointCallback : IBuriedPointListener {

    override fun onBuriedPoint(eventName: String, params: Map<String, Any?>?) {
        FTTracker.getInstance().trackEvent(eventName, params)
    }
}
