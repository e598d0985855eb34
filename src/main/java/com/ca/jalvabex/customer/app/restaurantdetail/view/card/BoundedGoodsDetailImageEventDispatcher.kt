package com.ca.jalvabex.customer.app.restaurantdetail.view.card

import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Single-thread executor with an ArrayBlockingQueue of [queueCapacity] slots and DiscardPolicy so
 * that when the queue is full, incoming tasks are dropped rather than queued without bound.
 *
 * The worker thread is a daemon thread named [threadName] and stops after staying idle for
 * [KEEP_ALIVE_SECONDS].
 */
class BoundedGoodsDetailImageEventDispatcher(
    queueCapacity: Int,
    threadName: String,
) : GoodsDetailImageEventDispatcher {

    /**
     * Core size 0 with a single max thread runs tasks one at a time, in submission order.
     */
    private val executor = ThreadPoolExecutor(
        0,
        1,
        KEEP_ALIVE_SECONDS,
        TimeUnit.SECONDS,
        ArrayBlockingQueue(queueCapacity),
        ThreadFactory { r -> Thread(r, threadName).apply { isDaemon = true } },
        ThreadPoolExecutor.DiscardPolicy(),
    ).apply { allowCoreThreadTimeOut(true) }

    /**
     * Returns at once. A task that arrives while the queue is full is silently dropped, so the
     * caller never learns it did not run.
     */
    override fun dispatch(task: () -> Unit) {
        executor.execute { task() }
    }

    companion object {
        private const val KEEP_ALIVE_SECONDS = 30L
    }
}
