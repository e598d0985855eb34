package com.ca.jalvabex.customer.base.routes.impls

import com.ca.jalvabex.customer.manager.NewLinkSkipManager
import com.ca.jalvabex.domain.logic.route.LinkRouteInterceptor
import com.ca.jalvabex.domain.logic.route.LinkRouteInterceptorChain
import com.ca.jalvabex.domain.logic.route.RouteExternalBundle
import com.ca.jalvabex.domain.logic.route.context.RouteContext

/**
 * Stops a webview link that names no url, and sends a page that is not the app's own server's to
 * the browser instead of the in-app page.
 */
class H5InteractionWebInterceptor : LinkRouteInterceptor<H5InteractionWebRouteLinkModel> {
    override fun intercept(
        context: RouteContext<*>,
        link: String,
        params: H5InteractionWebRouteLinkModel?,
        bundle: RouteExternalBundle?,
        chain: LinkRouteInterceptorChain<H5InteractionWebRouteLinkModel>
    ) {
        if (params?.url == null) {
            return
        }
        if (!NewLinkSkipManager.isAppWebUrl(params.url)) {
            MultiSafariLinkRouteCaller().call(context, link, bundle, params.url)
            return
        }
        chain.resumeNext(this)
    }
}
