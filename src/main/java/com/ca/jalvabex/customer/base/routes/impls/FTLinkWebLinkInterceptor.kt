package com.ca.jalvabex.customer.base.routes.impls

import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import com.ca.jalvabex.domain.logic.route.LinkRouteInterceptor
import com.ca.jalvabex.domain.logic.route.LinkRouteInterceptorChain
import com.ca.jalvabex.domain.logic.route.RouteExternalBundle
import com.ca.jalvabex.domain.logic.route.context.RouteContext

/**
 * Stops an ft_link whose base64 query carried no page url; the route goes on only with a url.
 */
class FTLinkWebLinkInterceptor : LinkRouteInterceptor<FTLinkWebLinkModel> {
    override fun intercept(
        context: RouteContext<*>,
        link: String,
        params: FTLinkWebLinkModel?,
        bundle: RouteExternalBundle?,
        chain: LinkRouteInterceptorChain<FTLinkWebLinkModel>
    ) {
        if (params == null || params.url.isNullOrEmptyOrBlank()) {
            return
        }
        chain.resumeNext(this)
    }
}
