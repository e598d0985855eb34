package ca.jalvabex.android.tracker.transport.http

import ca.jalvabex.android.tracker.meta.TrackerEvent

/**
 * Sends one batch of events. Exactly one of the callbacks is called: [success] when the server
 * accepted the batch, [failure] with the HTTP or reply code when it did not, [error] when the
 * request could not be made or read.
 */
interface HttpProxy {
    fun request(
        events: List<TrackerEvent>,
        success: (List<TrackerEvent>) -> Unit,
        failure: (List<TrackerEvent>, Int) -> Unit,
        error: (List<TrackerEvent>, Throwable) -> Unit
    )
}
