/*
 * Lets callers veto a Sentry event, judging it with its Hint.
 */
package ca.jalvabex.android.metrics.hook

import io.sentry.Hint
import io.sentry.SentryEvent

/**
 * 事件发送前的拦截，返回 true 时丢弃该事件
 */
fun interface EventInterceptor {
    fun intercept(event: SentryEvent, hint: Hint): Boolean
}
