package ca.jalvabex.android.push

/**
 * Receives the push layer's error reports, for the app's monitoring.
 */
fun interface PushReportListener {
    fun onReport(tag: String, eventId: String, message: String?, extraJson: String?, stackTrace: String?)
}
