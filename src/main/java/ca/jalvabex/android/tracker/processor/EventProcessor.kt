package ca.jalvabex.android.tracker.processor

import ca.jalvabex.android.tracker.TrackerOption
import ca.jalvabex.android.tracker.meta.TrackerEvent

/**
 * Works on each kept event before it is stored; changes the event in place.
 */
interface EventProcessor {
    fun process(option: TrackerOption, event: TrackerEvent)
}
