package ca.jalvabex.android.tracker

/**
 * Fills in the [TrackerOption] that FTTracker.init starts the tracker with.
 */
interface OptionsConfiguration {
    fun config(option: TrackerOption)
}
