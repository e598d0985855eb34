package com.ca.jalvabex.customer.base.routes.impls

import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import com.ca.jalvabex.customer.manager.NewLinkSkipManager
import com.ca.jalvabex.domain.logic.route.LinkRouteInterceptor
import com.ca.jalvabex.domain.logic.route.LinkRouteInterceptorChain
import com.ca.jalvabex.domain.logic.route.RouteExternalBundle
import com.ca.jalvabex.domain.logic.route.context.RouteContext

/**
 * Stops an ft_link whose base64 query carried no page url; the route goes on only with a url of the
 * app's own server, and any other page is sent to the browser.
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
        if (!NewLinkSkipManager.isAppWebUrl(params.url)) {
            MultiSafariLinkRouteCaller().call(context, link, bundle, params.url)
            return
        }
        chain.resumeNext(this)
    }
}
