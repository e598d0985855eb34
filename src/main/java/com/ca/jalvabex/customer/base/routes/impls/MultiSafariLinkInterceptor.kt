/*
 * Screens browser link urls before the browser caller runs. An empty url ends the route, and a url
 * containing the app download page address goes to PullAppManager. Any other url resumes the
 * chain.
 */
package com.ca.jalvabex.customer.base.routes.impls

import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import com.ca.jalvabex.customer.manager.PullAppManager
import com.ca.jalvabex.domain.logic.route.LinkRouteInterceptor
import com.ca.jalvabex.domain.logic.route.LinkRouteInterceptorChain
import com.ca.jalvabex.domain.logic.route.RouteExternalBundle
import com.ca.jalvabex.domain.logic.route.context.RouteContext

/**
 * Browser links: a blank url stops the route, and the app download page is handed to
 * [PullAppManager] instead of the browser.
 */
class MultiSafariLinkInterceptor : LinkRouteInterceptor<String> {
    override fun intercept(
        context: RouteContext<*>,
        link: String,
        params: String?,
        bundle: RouteExternalBundle?,
        chain: LinkRouteInterceptorChain<String>
    ) {
        if (params.isNullOrEmptyOrBlank()) {
            return
        }
        // The !! cannot fail because the blank check above already returned on null. contains is a
        // substring test, so the address still matches when it carries a query string.
        if (params!!.contains(APP_DOWNLOAD_PAGE)) {
            PullAppManager.getInstance().pullDianPingApp(context.context, params)
            // Returning here keeps the download page out of the browser.
            return
        }
        chain.resumeNext(this)
    }

    private companion object {
        const val APP_DOWNLOAD_PAGE = "https://cms.delivery-app.example/download/app.html"
    }
}
