package ca.jalvabex.android.tracker

import android.content.Context
import ca.jalvabex.android.tracker.meta.TrackerEvent

/**
 * Entry point of the tracker. init sets it up with the app's options; trackEvent stores events
 * that are uploaded to the option's serverName at the transport interval; trackGrafanaEvent
 * reports at once to the option's grafanaServerName. Calls made before init are dropped.
 */
class FTTracker private constructor() : TrackerApi {

    companion object {
        @JvmField
        val instance: FTTracker = FTTracker()

        @JvmStatic
        fun getInstance(): FTTracker = instance
    }

    lateinit var context: Context
        private set

    fun init(context: Context, configuration: OptionsConfiguration) {
        if (TrackerCore.isInitialized) {
            return
        }
        this.context = context.applicationContext ?: context
        val option = TrackerOption.createItem()
        configuration.config(option)
        TrackerCore.init(option)
    }

    override fun trackEvent(eventKey: String, data: Map<String, Any?>?) {
        capture(listOf(eventKey to data))
    }

    override fun trackEvent(vararg events: Pair<String, Map<String, Any?>?>) {
        capture(events.toList())
    }

    override fun trackEvent(events: List<Pair<String, Map<String, Any?>?>>) {
        capture(events)
    }

    override fun trackGrafanaEvent(eventKey: String, data: Map<String, String>?) {
        if (!TrackerCore.isInitialized) {
            return
        }
        TrackerCore.captureGrafanaEvent(eventKey, data)
    }

    private fun capture(events: List<Pair<String, Map<String, Any?>?>>) {
        if (!TrackerCore.isInitialized || events.isEmpty()) {
            return
        }
        val option = TrackerCore.option
        // User and extra info are read once per call, so a batch shares them.
        val user = option.userBlock?.invoke()
        val extra = option.extraBlock?.invoke()
        val trackerEvents = events.map { (eventKey, data) ->
            TrackerEvent(eventKey, data?.toMap()).apply {
                this.user = user
                this.extra = extra
                this.channel = option.channel
            }
        }
        TrackerCore.captureEvent(*trackerEvents.toTypedArray())
    }
}
