package ca.jalvabex.android.payment.paymentsdkui

/**
 * Helper interface for logging messages with different severity levels (verbose, debug, error).
 *
 */
interface ILogger {
    fun v(tag: String, message: String)
    fun d (tag: String, message: String)
    /**
     * Only e accepts an exception. Its tag may be null and defaults to null.
     */
    fun e(tag: String? = null, message: String, exception: Throwable? = null)
}
