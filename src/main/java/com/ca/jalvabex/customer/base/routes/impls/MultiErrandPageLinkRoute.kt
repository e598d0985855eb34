/*
 * Opens the errand landing page for any link with the run errand prefix, with no checks of its
 * own.
 */
package com.ca.jalvabex.customer.base.routes.impls

import com.ca.jalvabex.customer.app.p_order.errand.view.activity.ErrandLandingActivity
import com.ca.jalvabex.domain.logic.route.AbsLinkRoute
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller
import com.ca.jalvabex.domain.logic.route.RouteEnums
import com.ca.jalvabex.domain.logic.route.RouteExternalBundle
import com.ca.jalvabex.domain.logic.route.context.RouteContext

/**
 * runerrand: the errand (run-for-me) landing page.
 */
class MultiErrandPageLinkRoute : AbsLinkRoute<Unit>() {

    /**
     * This is a prefix match: the bare link and any longer one that begins with it both select
     * this route.
     */
    override fun match(link: String): Boolean {
        return link.startsWith(RouteEnums.RUN_ERRAND.fullLink())
    }

    /**
     * Unlike the login-gated routes beside it, this route does not override interceptors(), and
     * the caller ignores link, bundle and params.
     */
    override fun routeCaller(): LinkRouteCaller<Unit> {
        return object : LinkRouteCaller<Unit>() {
            override fun call(
                context: RouteContext<*>,
                link: String,
                bundle: RouteExternalBundle?,
                params: Unit?
            ) {
                ErrandLandingActivity.startAct(context.context)
            }
        }
    }
}
