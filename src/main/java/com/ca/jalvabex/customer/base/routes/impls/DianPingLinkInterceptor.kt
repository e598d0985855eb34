/*
 * Guards the DianPing route. If the parsed url is null, empty or blank, the link is reported to
 * Sentry and the chain is not resumed, so the route caller never runs.
 */
package com.ca.jalvabex.customer.base.routes.impls

import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.metrics.SentryMetrics
import com.ca.jalvabex.domain.logic.route.LinkRouteInterceptor
import com.ca.jalvabex.domain.logic.route.LinkRouteInterceptorChain
import com.ca.jalvabex.domain.logic.route.RouteExternalBundle
import com.ca.jalvabex.domain.logic.route.context.RouteContext

/**
 * A DianPing link without a url is reported and stops here.
 */
class DianPingLinkInterceptor : LinkRouteInterceptor<String> {
    override fun intercept(
        context: RouteContext<*>,
        link: String,
        params: String?,
        bundle: RouteExternalBundle?,
        chain: LinkRouteInterceptorChain<String>
    ) {
        if (params.isNullOrEmptyOrBlank()) {
            // The event message carries the raw link, since params holds no usable url at this
            // point.
            SentryMetrics.catchEvent("FlutterChannel", "queryError", "dianping link url missing:${link}")
            // Returning without resumeNext ends the route here.
            return
        }
        chain.resumeNext(this)
    }
}
