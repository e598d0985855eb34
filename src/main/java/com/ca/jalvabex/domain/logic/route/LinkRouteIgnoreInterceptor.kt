package com.ca.jalvabex.domain.logic.route

import com.ca.jalvabex.domain.logic.route.context.RouteContext

/**
 * An interceptor that checks nothing and always lets the chain go on.
 */
class LinkRouteIgnoreInterceptor<T> : LinkRouteInterceptor<T> {

    override fun intercept(
        context: RouteContext<*>,
        link: String,
        params: T?,
        bundle: RouteExternalBundle?,
        chain: LinkRouteInterceptorChain<T>
    ) {
        chain.resumeNext(this)
    }
}
