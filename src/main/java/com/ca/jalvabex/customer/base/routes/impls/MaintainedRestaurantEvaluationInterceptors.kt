/*
 * Guards review links: the route goes on only when restaurantId has text, and sn, rTraceId and the
 * other fields are not checked here.
 */
package com.ca.jalvabex.customer.base.routes.impls

import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import com.ca.jalvabex.domain.logic.route.LinkRouteInterceptor
import com.ca.jalvabex.domain.logic.route.LinkRouteInterceptorChain
import com.ca.jalvabex.domain.logic.route.RouteExternalBundle
import com.ca.jalvabex.domain.logic.route.context.RouteContext

/**
 * Reviews belong to a restaurant: links without a restaurantId stop here.
 */
class MaintainedRestaurantEvaluationInterceptors : LinkRouteInterceptor<RestaurantEvaluationModel> {
    override fun intercept(
        context: RouteContext<*>,
        link: String,
        params: RestaurantEvaluationModel?,
        bundle: RouteExternalBundle?,
        chain: LinkRouteInterceptorChain<RestaurantEvaluationModel>
    ) {
        if (params?.restaurantId.isNullOrEmptyOrBlank()) {
            // Returning without resuming the chain drops the link silently, with no report or
            // message.
            return
        }
        chain.resumeNext(this)
    }
}
