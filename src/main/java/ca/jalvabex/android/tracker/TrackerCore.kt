package ca.jalvabex.android.tracker

import ca.jalvabex.android.tracker.hub.TrackerClient
import ca.jalvabex.android.tracker.meta.TrackerEvent
import ca.jalvabex.android.tracker.transport.AsyncTrackerTransport
import ca.jalvabex.android.tracker.transport.GrafanaTrackTransport
import ca.jalvabex.android.tracker.transport.TrackerTransport
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The running tracker: the option it was started with, the client that stores events and the
 * transports that upload them. Set up once by FTTracker.init.
 */
internal object TrackerCore {

    lateinit var option: TrackerOption
        private set

    private lateinit var client: TrackerClient

    private lateinit var transport: TrackerTransport

    private lateinit var grafanaTransport: GrafanaTrackTransport

    // Grafana reports block on the network, so they run one at a time on their own thread.
    private val grafanaExecutor: ExecutorService by lazy {
        Executors.newSingleThreadExecutor { r -> Thread(r, "tracker_grafana_thread") }
    }

    @Volatile
    var isInitialized: Boolean = false
        private set

    @Synchronized
    fun init(option: TrackerOption) {
        if (isInitialized) {
            return
        }
        this.option = option
        client = TrackerClient(option)
        grafanaTransport = GrafanaTrackTransport(option)
        transport = AsyncTrackerTransport(option)
        isInitialized = true
        // Starts the recurring upload of stored events.
        transport.flush()
    }

    fun captureEvent(vararg event: TrackerEvent) {
        client.captureEvent(*event)
    }

    fun captureGrafanaEvent(eventKey: String, data: Map<String, String>?) {
        grafanaExecutor.execute {
            grafanaTransport.flush(eventKey, data)
        }
    }
}
