/*
 * Sends push-notification delivered and opened events, with the notification's url and id, through
 * the inherited sendEvent via one lazily created shared instance.
 */
package com.ca.jalvabex.customer.business.gioTracker

import org.json.JSONObject

class PushEventTracker : BaseEventTracker() {

    companion object {
        private const val NOTIFY_ID = "notifID"

        val instance: PushEventTracker by lazy { PushEventTracker() }
    }

    fun sendPushEvent(eventMark: String?, notifyId: String?, url: String?) {
        if (eventMark.isNullOrEmpty()) {
            return
        }
        // Only these two marks are sent; any other non-empty mark is silently dropped.
        if (eventMark == Events.NOTIFICATION_DELIVERED.mark ||
            eventMark == Events.NOTIFICATION_OPENED.mark
        ) {
            // Starts from a fresh JSONObject rather than getBaseParams; a null or empty url or id
            // becomes an empty string, so both keys are always present.
            val baseParams = JSONObject().apply {
                put("url", if (url.isNullOrEmpty()) "" else url)
                put(NOTIFY_ID, if (notifyId.isNullOrEmpty()) "" else notifyId)
            }
            sendEvent(eventMark, baseParams)
        }
    }

    enum class Events(val mark: String) {
        NOTIFICATION_DELIVERED("NotificationDelivered"),
        NOTIFICATION_OPENED("NotificationOpened")
    }

}
