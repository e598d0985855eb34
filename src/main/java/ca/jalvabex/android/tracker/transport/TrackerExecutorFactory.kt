/*
 * Gives each thread the upload pool asks for a numbered name, counting from 0 for the life of this
 * factory.
 */
package ca.jalvabex.android.tracker.transport

import java.util.concurrent.ThreadFactory

/**
 * Names the upload threads tracker_transport_thread_0, _1, ...
 */
internal class TrackerExecutorFactory : ThreadFactory {

    /**
     * The number the next thread gets.
     */
    private var index: Int = 0

    override fun newThread(r: Runnable): Thread {
        return Thread(r, "tracker_transport_thread_${index++}")
    }
}
