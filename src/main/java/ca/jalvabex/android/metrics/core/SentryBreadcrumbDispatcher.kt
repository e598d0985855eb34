/*
 * Implements Dispatcher for breadcrumbs by passing each one to Sentry.addBreadcrumb, using the
 * hint overload only when a hint is given.
 */
package ca.jalvabex.android.metrics.core

import ca.jalvabex.android.metrics.Dispatcher
import io.sentry.Breadcrumb
import io.sentry.Hint
import io.sentry.Sentry

/**
 * 添加 [Breadcrumb]，随之后发送的事件一起上报
 */
class SentryBreadcrumbDispatcher : Dispatcher<Breadcrumb> {

    override fun dispatch(data: Breadcrumb, hint: Hint?) {
        if (hint == null) {
            Sentry.addBreadcrumb(data)
        } else {
            Sentry.addBreadcrumb(data, hint)
        }
    }
}
