/*
 * Uploads cached events on a repeating schedule. Each flush hands a new repeating task to the
 * single-thread transport executor. Each run of that task reads all stored events, cuts them into
 * chunks of maxCacheCount and posts each chunk through the HTTP proxy. Only chunks that the proxy
 * reports as successful are deleted, so failed ones stay in storage for the next run.
 */
package ca.jalvabex.android.tracker.transport

import ca.jalvabex.android.tracker.TrackerCore
import ca.jalvabex.android.tracker.TrackerOption
import ca.jalvabex.android.tracker.cache.TrackerEventRepository
import ca.jalvabex.android.tracker.meta.TrackerEvent
import ca.jalvabex.android.tracker.transport.http.Factory
import com.google.gson.Gson

internal class AsyncTrackerTransport(private val option: TrackerOption) :
    TrackerTransport {

    /**
     * Tasks this executor refuses go to rejectedBlock, which drops them without any log.
     */
    private val executor = TrackerTransportExecutor.newInstance(option, rejectedBlock)

    private val mHttpFactory: Factory = HttpFactory()

    /**
     * The proxy is built once when this transport is constructed and is shared by every run.
     */
    private val httpProxy = mHttpFactory.create(option)


    override fun flush() {
        TrackerCore.option.logger().v(message = "start AsyncTrackerTransport flush")
        val runnable = TransportRunnable()
        executor.schedule(runnable)
    }

    inner class TransportRunnable : Runnable {
        override fun run() {
            //start query Events from database
            option.logger().v(message = "start query Events from database")
            val events = TrackerEventRepository.queryTrackerEvent()

            option.logger().v(message = Gson().toJson(events))

            //if there are events to be upload
            if (!events.isNullOrEmpty()) {
                // Keys are position divided by the chunk size. With maxCacheCount 50 and 120
                // events, the keys are 0, 1 and 2, holding 50, 50 and 20 events. A null
                // maxCacheCount throws here, and the executor's wrapper catches it.
                val flushEventList = events.groupBy { event ->
                    events.indexOf(event) / (option.maxCacheCount!!)
                }

                for ((_, value) in flushEventList) {
                    option.logger().v(message = "start flush events")
                    flushEvent(value)
                }
            }
        }

        private fun flushEvent(events: List<TrackerEvent>){
            // The first lambda runs on success and deletes the uploaded events. The other two only
            // log a failure code or a throwable and leave the events cached.
            httpProxy.request(events, {
                option.logger().v(message = "flush event success")
                //when upload is successful, the events should be deleted
                discardEvents(it)
            },
                {
                    _, i ->
                    option.logger().v(message = "上传信息失败:$i")
                }, {
                    _, throwable ->
                    option.logger().e(message = "上传信息失败:${throwable::class.java}", t = throwable)
                })
        }

        private fun discardEvents(events: List<TrackerEvent>) {
            TrackerEventRepository.deleteTrackerEvent(*events.toTypedArray())
            option.logger().v(message = "discard events complete")
        }
    }
}
