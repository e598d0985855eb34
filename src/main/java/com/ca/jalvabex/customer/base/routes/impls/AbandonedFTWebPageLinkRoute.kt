/*
 * Routes an old link that is a plain http or https address to the app's hybrid web page: match
 * accepts it by scheme alone, and the route caller passes the whole link on as the url.
 */
package com.ca.jalvabex.customer.base.routes.impls

import ca.jalvabex.android.router.JustRouter
import com.ca.jalvabex.customer.base.routes.AbandonedLinkRoute
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller
import com.ca.jalvabex.domain.logic.route.RouteExternalBundle
import com.ca.jalvabex.domain.logic.route.context.RouteContext

/**
 * Old links that are plain web addresses: opened in the app's web page rather than a browser.
 */
class AbandonedFTWebPageLinkRoute : AbandonedLinkRoute<Unit>() {

    override fun match(link: String): Boolean {
        return link.startsWith("http://") || link.startsWith("https://")
    }

    override fun routeCaller(): LinkRouteCaller<Unit> {
        return object : LinkRouteCaller<Unit>() {
            override fun call(
                context: RouteContext<*>,
                link: String,
                bundle: RouteExternalBundle?,
                params: Unit?
            ) {
                JustRouter.getInstance().path("app/skip/hybrid_web")
                    .withString("url", link)
                    .navigation(context.context)
            }
        }
    }
}
