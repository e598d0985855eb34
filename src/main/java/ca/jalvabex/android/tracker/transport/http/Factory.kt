package ca.jalvabex.android.tracker.transport.http

import ca.jalvabex.android.tracker.TrackerOption

/**
 * Builds the [HttpProxy] that uploads events for an option.
 */
interface Factory {
    fun create(option: TrackerOption): HttpProxy
}
