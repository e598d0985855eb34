package com.ca.jalvabex.domain.logic.route

import com.ca.jalvabex.domain.logic.route.context.RouteContext

/**
 * The last link of a route's interceptor chain: reached only when every interceptor before it has
 * resumed the chain, it does the navigation itself.
 */
abstract class LinkRouteCaller<T> : LinkRouteInterceptor<T> {

    override fun intercept(
        context: RouteContext<*>,
        link: String,
        params: T?,
        bundle: RouteExternalBundle?,
        chain: LinkRouteInterceptorChain<T>
    ) {
        call(context, link, bundle, params)
    }

    /**
     * 执行跳转
     */
    abstract fun call(
        context: RouteContext<*>,
        link: String,
        bundle: RouteExternalBundle?,
        params: T?
    )
}
