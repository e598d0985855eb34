/*
 * Lets callers veto a Sentry breadcrumb, judging it together with its Hint.
 */
package ca.jalvabex.android.metrics.hook

import io.sentry.Breadcrumb
import io.sentry.Hint

/**
 * 面包屑记录前的拦截，返回 true 时丢弃该面包屑
 */
fun interface BreadcrumbInterceptor {
    fun intercept(breadcrumb: Breadcrumb, hint: Hint): Boolean
}
