/*
 * Adds time-on-screen reporting to the binding activity. onResume records a start time when
 * needReportTrack allows it. onPause sends the elapsed milliseconds with the subclass's parameters
 * as one tracker event under createEventKey.
 */
package ca.jalvabex.common.base.mvvm.view

import androidx.viewbinding.ViewBinding
import ca.jalvabex.android.tracker.FTTracker

/**
 * Description: [KTXSupportMVVMActivity] RT事件支持
 *
 */
abstract class KTXSupportReportTrackMVVMActivity<V : ViewBinding> : KTXSupportMVVMActivity<V>() {

    private var reportStartTime = 0L

    override fun onResume() {
        super.onResume()
        reportStartTime = if (needReportTrack()) {
            System.currentTimeMillis()
        } else {
            0L
        }
    }

    override fun onPause() {
        super.onPause()
        val startTime = reportStartTime
        // Cleared before reporting, so a pause without a matching timed resume sends nothing.
        reportStartTime = 0L
        if (needReportTrack() && startTime > 0L) {
            createDurationReportParams(createReportParams(), System.currentTimeMillis() - startTime)?.let {
                FTTracker.getInstance().trackEvent(createEventKey(), it)
            }
        }
    }

    open fun needReportTrack(): Boolean = true

    abstract fun createEventKey(): String

    abstract fun createReportParams(): Map<String, String>

    private fun createDurationReportParams(params: Map<String, String>, duration: Long): Map<String, String>? {
        // Sends nothing when the parameters are empty or the time is not positive; for example, a
        // resume at 1000 and a pause at 4500 adds pageDuration "3500".
        if (params.isEmpty() || duration <= 0L) return null
        return mutableMapOf<String, String>().apply {
            putAll(params)
            put("pageDuration", duration.toString())
        }
    }
}
