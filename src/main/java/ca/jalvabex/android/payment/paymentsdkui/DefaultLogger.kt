package ca.jalvabex.android.payment.paymentsdkui

import android.util.Log

/**
 * The SDK's logger: hands every message to the host's [delegate] when there is one; otherwise
 * writes verbose and debug messages to logcat in debug builds only, and errors always.
 */
internal class DefaultLogger(
    private val isDebug: Boolean,
    private val delegate: ILogger?
) : ILogger {

    override fun v(tag: String, message: String) {
        if (delegate != null) delegate.v(tag, message) else if (isDebug) Log.v(tag, message)
    }

    override fun d(tag: String, message: String) {
        if (delegate != null) delegate.d(tag, message) else if (isDebug) Log.d(tag, message)
    }

    override fun e(tag: String?, message: String, exception: Throwable?) {
        if (delegate != null) delegate.e(tag, message, exception) else Log.e(tag ?: DEFAULT_TAG, message, exception)
    }

    private companion object {
        const val DEFAULT_TAG = "FTPaymentSDK"
    }
}
