/*
 * Runs transport work on one scheduled thread. schedule starts the task at once and then repeats
 * it, with a fixed delay taken from transportInterval in seconds. Each task is wrapped so that an
 * exception is logged rather than cancelling the later runs of that schedule. Refused tasks go to
 * EventRejectedExecutionHandler along with the given block.
 */
package ca.jalvabex.android.tracker.transport

import ca.jalvabex.android.tracker.TrackerCore
import ca.jalvabex.android.tracker.TrackerOption
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

internal class TrackerTransportExecutor private constructor(
    private val option: TrackerOption,
    block: ((Runnable, ThreadPoolExecutor) -> Unit)? = null
) :
    ScheduledThreadPoolExecutor(
        1, TrackerExecutorFactory(),
        EventRejectedExecutionHandler(block)
    ), AutoCloseable {

    fun schedule(r: Runnable) {
        // 非正数间隔时使用默认间隔
        val interval = (option.transportInterval ?: DEFAULT_TRANSPORT_INTERVAL).let {
            // Null, zero or negative intervals fall back to 30 seconds. For example, -5 becomes
            // 30, while 10 stays 10.
            if (it <= 0) DEFAULT_TRANSPORT_INTERVAL else it
        }
        // 使用 SafeRunnable 包装任务
        scheduleWithFixedDelay(
            SafeRunnable(r), 0,
            interval, TimeUnit.SECONDS
        )
    }

    companion object {
        private const val DEFAULT_TRANSPORT_INTERVAL: Long = 30

        fun newInstance(option: TrackerOption, block: ((Runnable, ThreadPoolExecutor) -> Unit)?) =
            TrackerTransportExecutor(option, block)
    }

    @Suppress("deprecation")
    override fun close() {
        finalize()
    }


    // 创建一个包装 Runnable，用于捕获并处理异常
    private class SafeRunnable(private val runnable: Runnable) : Runnable {
        override fun run() {
            try {
                // Only Exception is caught, so an Error thrown by the task still ends that
                // scheduled repetition.
                runnable.run()
            } catch (e: Exception) {
                // 记录异常的日志
                TrackerCore.option.logger().e(message = "Exception in scheduled task: ${e.message}")
            }
        }
    }
}
