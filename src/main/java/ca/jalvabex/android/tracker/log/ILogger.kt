package ca.jalvabex.android.tracker.log

/**
 * Log output of the tracker. TrackerOption.logger lets the app plug in its own.
 */
interface ILogger {

    companion object {
        const val TAG = "FTTracker"
    }

    fun v(tag: String = TAG, message: String)

    fun e(tag: String = TAG, message: String, t: Throwable? = null)
}
