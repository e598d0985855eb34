/*
 * Queues batches of events onto a five-thread pool, where each batch goes through the before-send
 * callback and then every event processor, and whatever survives is written to the event
 * repository. captureEvent returns at once and the filtering and storage happen later on a pool
 * thread. The caller therefore sees no result, and any exception from a callback, processor or
 * insert stays on that pool thread.
 */
package ca.jalvabex.android.tracker.hub

import ca.jalvabex.android.tracker.TrackerOption
import ca.jalvabex.android.tracker.cache.TrackerEventRepository
import ca.jalvabex.android.tracker.meta.TrackerEvent
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory

internal class TrackerClient(private val option: TrackerOption) {

    private val service: ExecutorService =
        Executors.newFixedThreadPool(5, ProductThreadFactory())

    fun captureEvent(vararg event: TrackerEvent) {
        //add job to queue
        service.submit(Runnable {
            //BeforeSendCallback
            val callbackEvent = ArrayList<TrackerEvent>()
            event.forEach {
                // An event is kept unless beforeSendCallback returns null. With no callback set,
                // the option's empty one hands every event on.
                val result = option.beforeSendCallback?.execute(it)
                if (result != null) {
                    callbackEvent.add(result)
                }
            }

            // The map runs each processor for its side effects only and returns the same event
            // instance, so whatever a processor returns is ignored.
            var validationEvent: List<TrackerEvent> =
                callbackEvent.map(transform = { event ->
                    //EventProcessor
                    option.eventProcessor.forEach {
                        it.process(option, event)
                    }
                    return@map event
                })

            validationEvent = validationEvent.toList()

            //insert event to database
            if (validationEvent.isNotEmpty()) {
                insertTrackerEvent(validationEvent)
            }
        })
    }

    private fun insertTrackerEvent(eventList: List<TrackerEvent>) {
        TrackerEventRepository.insertTrackerEvent(*eventList.toTypedArray())
    }

    inner class ProductThreadFactory : ThreadFactory {

        /**
         * Counts the threads this factory has made, so the first is named tracker_product_thread_0
         * and the next tracker_product_thread_1.
         */
        var index: Int = 0

        override fun newThread(r: Runnable): Thread {
            val thread = TrackerEventThread(r)
            thread.name = "tracker_product_thread_${index++}"
            return thread
        }
    }

    inner class TrackerEventThread(target: Runnable) : Thread(target)
}
