package com.ca.jalvabex.customer.base.routes.impls

import com.ca.jalvabex.customer.manager.PullAppManager
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller
import com.ca.jalvabex.domain.logic.route.RouteExternalBundle
import com.ca.jalvabex.domain.logic.route.context.RouteContext

/**
 * Hands the DianPing url to [PullAppManager], which opens it in the DianPing app.
 */
class DianPingLinkRouteCaller : LinkRouteCaller<String>() {
    override fun call(
        context: RouteContext<*>,
        link: String,
        bundle: RouteExternalBundle?,
        params: String?
    ) {
        params ?: return
        PullAppManager.getInstance().pullDianPingApp(context.context, params)
    }
}
