package ca.jalvabex.android.tracker.log

import android.util.Log

/**
 * Hands log lines to [logger]. Verbose lines are written only in debug mode; errors always.
 * Without a custom logger, lines go to Logcat.
 */
class LoggerProxy(
    private val debugMode: Boolean,
    private val logger: ILogger = LogcatLogger
) : ILogger {

    override fun v(tag: String, message: String) {
        if (debugMode) {
            logger.v(tag, message)
        }
    }

    override fun e(tag: String, message: String, t: Throwable?) {
        logger.e(tag, message, t)
    }

    private object LogcatLogger : ILogger {
        override fun v(tag: String, message: String) {
            Log.v(tag, message)
        }

        override fun e(tag: String, message: String, t: Throwable?) {
            Log.e(tag, message, t)
        }
    }
}
