package com.ca.jalvabex.domain.logic.route

import com.ca.jalvabex.domain.logic.route.context.RouteContext

/**
 * One step of a route's interceptor chain. To let the route go on, an interceptor calls
 * chain.resumeNext(this); not calling it stops the route there.
 */
interface LinkRouteInterceptor<T> {

    fun intercept(
        context: RouteContext<*>,
        link: String,
        params: T?,
        bundle: RouteExternalBundle?,
        chain: LinkRouteInterceptorChain<T>
    )
}
