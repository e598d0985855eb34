package ca.jalvabex.android.tracker.transport

/**
 * Uploads the stored events.
 */
internal interface TrackerTransport {
    fun flush()
}
