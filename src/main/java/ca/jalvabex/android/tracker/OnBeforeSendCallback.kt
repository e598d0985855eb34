package ca.jalvabex.android.tracker

import ca.jalvabex.android.tracker.meta.TrackerEvent

/**
 * Called for each event before it is stored for upload. Returning null drops the event; the
 * default hands the event on, so without a callback of the app's every event is kept.
 */
interface OnBeforeSendCallback {
    fun execute(event: TrackerEvent): TrackerEvent? = event
}
