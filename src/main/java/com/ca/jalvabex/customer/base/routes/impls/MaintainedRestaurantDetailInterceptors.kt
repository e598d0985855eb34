/*
 * Checks a parsed restaurant detail link before it opens. A missing rTraceId only triggers a
 * report of the raw link. The chain is resumed in every case, so this interceptor never stops the
 * route.
 */
package com.ca.jalvabex.customer.base.routes.impls

import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import com.ca.jalvabex.customer.app.p_restaurant.detail.RestaurantDetailReportRTraceIdEmptyEvent
import com.ca.jalvabex.domain.logic.route.LinkRouteInterceptor
import com.ca.jalvabex.domain.logic.route.LinkRouteInterceptorChain
import com.ca.jalvabex.domain.logic.route.RouteExternalBundle
import com.ca.jalvabex.domain.logic.route.context.RouteContext

/**
 * Restaurant links: a link without an rTraceId is reported, then opened.
 */
class MaintainedRestaurantDetailInterceptors : LinkRouteInterceptor<RestaurantDetailPageLinkModel> {
    override fun intercept(
        context: RouteContext<*>,
        link: String,
        params: RestaurantDetailPageLinkModel?,
        bundle: RouteExternalBundle?,
        chain: LinkRouteInterceptorChain<RestaurantDetailPageLinkModel>
    ) {
        // A null params also makes this check true, because the checked value becomes null, so
        // such links are reported too.
        if (params?.rTraceId.isNullOrEmptyOrBlank()) {
            RestaurantDetailReportRTraceIdEmptyEvent.instance.reportLinkEvent(link)
        }
        chain.resumeNext(this)
    }
}
