package ca.jalvabex.android.tracker

import ca.jalvabex.android.tracker.meta.TrackerEvent

/**
 * Called for each event before it is stored for upload. Returning null drops the event; the
 * default returns null, so only an app that sets its own callback keeps events.
 */
interface OnBeforeSendCallback {
    fun execute(event: TrackerEvent): TrackerEvent? = null
}
