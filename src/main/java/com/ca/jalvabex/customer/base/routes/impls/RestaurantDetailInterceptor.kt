/*
 * Checks old restaurant detail links. A null model ends the route. A model whose rTraceId is
 * blank, for example "  ", is reported with the raw link but still goes on, and any other model
 * resumes unchanged.
 */
package com.ca.jalvabex.customer.base.routes.impls

import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import com.ca.jalvabex.customer.app.p_restaurant.detail.RestaurantDetailReportRTraceIdEmptyEvent
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantDetailPageModel
import com.ca.jalvabex.domain.logic.route.LinkRouteInterceptor
import com.ca.jalvabex.domain.logic.route.LinkRouteInterceptorChain
import com.ca.jalvabex.domain.logic.route.RouteExternalBundle
import com.ca.jalvabex.domain.logic.route.context.RouteContext

/**
 * Old restaurant links: a link without a restaurant stops here; one without an rTraceId is
 * reported, then opened.
 */
class RestaurantDetailInterceptor : LinkRouteInterceptor<RestaurantDetailPageModel> {
    override fun intercept(
        context: RouteContext<*>,
        link: String,
        params: RestaurantDetailPageModel?,
        bundle: RouteExternalBundle?,
        chain: LinkRouteInterceptorChain<RestaurantDetailPageModel>
    ) {
        // This differs from MaintainedRestaurantDetailInterceptors, which lets a null params
        // through; here the route stops without a report.
        params ?: return
        if (params.rTraceId.isNullOrEmptyOrBlank()) {
            RestaurantDetailReportRTraceIdEmptyEvent.instance.reportLinkEvent(link)
        }
        chain.resumeNext(this)
    }
}
