/*
 * Runs a once-per-second countdown toward a deadline on the elapsed-realtime clock, reporting
 * remaining milliseconds and a single finish event. bind sets or replaces the deadline and emits
 * the current remaining time without starting a timer. start then runs a CountDownTimer from that
 * remaining time, and stop cancels it, optionally forgetting the deadline. hasDispatchedFinished
 * lets the finish callbacks fire at most once per deadline; it resets only when a different
 * deadline is bound or stop clears state. The clock comes from an injectable LongSupplier.
 */
package com.ca.jalvabex.android.orders.common.views.behavior

import android.os.CountDownTimer
import android.os.SystemClock

import java.util.function.LongSupplier

class AdditionalOrderCountdownController(
    private val onTickCallback: (Long) -> Unit,
    private val onFinishedCallback: () -> Unit,
    private val elapsedRealtimeMillisProvider: LongSupplier = LongSupplier { SystemClock.elapsedRealtime() },
    private val onElapsedCallback: (() -> Unit)? = null,
) {
    private var deadlineElapsedRealtime: Long? = null
    private var timer: CountDownTimer? = null
    private var hasDispatchedFinished = false

    fun bind(deadlineElapsedRealtime: Long?) {
        stop(clearState = false)
        // Rebinding the same deadline keeps the finished flag, so starting again after expiry does
        // not report finish a second time.
        if (this.deadlineElapsedRealtime != deadlineElapsedRealtime) {
            hasDispatchedFinished = false
        }
        this.deadlineElapsedRealtime = deadlineElapsedRealtime
        // For example, a deadline of 10_000 with the clock at 7_500 emits 2_500. A null deadline
        // emits 0.
        onTickCallback(getRemainingMillis())
    }

    fun start() {
        stop(clearState = false)
        // With no deadline bound, start only cancels any running timer.
        val deadline = deadlineElapsedRealtime ?: return
        val initialRemaining = getRemainingMillis()
        onTickCallback(initialRemaining)
        if (initialRemaining <= 0L) {
            // If the deadline has already passed at start, finish is reported without the elapsed
            // callback, which fires only when a running timer reaches its end.
            dispatchFinished(triggerElapsed = false)
            return
        }
        timer =
            object : CountDownTimer(
                initialRemaining,
                COUNTDOWN_INTERVAL_MILLIS,
            ) {
                override fun onTick(millisUntilFinished: Long) {
                    // Recomputes the value from the clock instead of using millisUntilFinished, so
                    // each tick stays tied to the deadline.
                    onTickCallback.invoke(getRemainingMillis())
                }

                override fun onFinish() {
                    onTickCallback.invoke(0L)
                    dispatchFinished(triggerElapsed = true)
                }
            }.also(CountDownTimer::start)
    }

    fun stop(clearState: Boolean) {
        timer?.cancel()
        timer = null
        if (clearState) {
            deadlineElapsedRealtime = null
            hasDispatchedFinished = false
        }
    }

    private fun getRemainingMillis(): Long {
        val deadline = deadlineElapsedRealtime ?: return 0L
        // Clamped so that a passed deadline reads as 0 and never as a negative number.
        return (deadline - elapsedRealtimeMillisProvider.asLong).coerceAtLeast(0L)
    }

    private fun dispatchFinished(triggerElapsed: Boolean) {
        if (hasDispatchedFinished) return
        hasDispatchedFinished = true
        if (triggerElapsed) {
            onElapsedCallback?.invoke()
        }
        onFinishedCallback.invoke()
    }

    private companion object {
        const val COUNTDOWN_INTERVAL_MILLIS = 1_000L
    }
}
