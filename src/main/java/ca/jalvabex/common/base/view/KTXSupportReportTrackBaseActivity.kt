package ca.jalvabex.common.base.view

import androidx.viewbinding.ViewBinding

import ca.jalvabex.android.tracker.FTTracker
import ca.jalvabex.common.base.presenter.BasePresenter

/**
 * Description: [KTXSupportBaseActivity] RT事件支持: reports how long the page was in the
 * foreground (resume to pause) as [createEventKey] with [createReportParams] plus
 * "pageDuration" in ms.
 */
abstract class KTXSupportReportTrackBaseActivity<V : ViewBinding, P : BasePresenter<*>> :
    KTXSupportBaseActivity<V, P>() {

    /**
     * 0 means no start time is recorded. onPause reports only when the value is positive.
     */
    private var reportStartTime = 0L

    override fun onResume() {
        super.onResume()
        reportStartTime = if (needReportTrack()) System.currentTimeMillis() else 0L
    }

    override fun onPause() {
        super.onPause()
        val startTime = reportStartTime
        // Cleared before reporting, so a second pause without a new resume reports nothing.
        reportStartTime = 0L
        if (needReportTrack() && startTime > 0L) {
            PageDurationReport.create(createReportParams(), System.currentTimeMillis() - startTime)?.let {
                FTTracker.getInstance().trackEvent(createEventKey(), it)
            }
        }
    }

    open fun needReportTrack(): Boolean = true

    abstract fun createEventKey(): String

    /**
     * Null or empty sends no event; entries with a null value are left out.
     */
    abstract fun createReportParams(): Map<String, String?>?
}
