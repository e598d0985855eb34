/*
 * Implements Dispatcher for events by sending each one through Sentry.captureEvent, using the hint
 * overload only when a hint is given.
 */
package ca.jalvabex.android.metrics.core

import ca.jalvabex.android.metrics.Dispatcher
import io.sentry.Hint
import io.sentry.Sentry
import io.sentry.SentryEvent

/**
 * 发送 [SentryEvent]
 */
class SentryEventDispatcher : Dispatcher<SentryEvent> {

    override fun dispatch(data: SentryEvent, hint: Hint?) {
        if (hint == null) {
            Sentry.captureEvent(data)
        } else {
            Sentry.captureEvent(data, hint)
        }
    }
}
