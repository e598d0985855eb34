package ca.jalvabex.android.tracker.transport

import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ThreadPoolExecutor

/**
 * Hands a rejected upload task to [block]; without a block the task is dropped.
 */
internal class EventRejectedExecutionHandler(
    private val block: ((Runnable, ThreadPoolExecutor) -> Unit)?
) : RejectedExecutionHandler {

    override fun rejectedExecution(r: Runnable, executor: ThreadPoolExecutor) {
        block?.invoke(r, executor)
    }
}
