package com.ca.jalvabex.customer.base.routes.impls

import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import com.ca.jalvabex.domain.logic.route.LinkRouteInterceptor
import com.ca.jalvabex.domain.logic.route.LinkRouteInterceptorChain
import com.ca.jalvabex.domain.logic.route.RouteExceptions
import com.ca.jalvabex.domain.logic.route.RouteExternalBundle
import com.ca.jalvabex.domain.logic.route.context.RouteContext

/**
 * A third-app link needs a scheme url or a package id to go anywhere; with neither it fails.
 */
class ThirdAppLinkInterceptor : LinkRouteInterceptor<ThirdAppLinkModel> {
    override fun intercept(
        context: RouteContext<*>,
        link: String,
        params: ThirdAppLinkModel?,
        bundle: RouteExternalBundle?,
        chain: LinkRouteInterceptorChain<ThirdAppLinkModel>
    ) {
        if (params == null || (params.schemeUrl.isNullOrEmptyOrBlank() && params.packageId.isNullOrEmptyOrBlank())) {
            throw RouteExceptions.CallError(link, "call error: url and packageId are both empty", null)
        }
        chain.resumeNext(this)
    }
}
