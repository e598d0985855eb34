/*
 * Hands the link model's url and extra to CommonHybridWebView.start; the raw link and bundle are
 * ignored.
 */
package com.ca.jalvabex.customer.base.routes.impls

import com.ca.jalvabex.customer.app.hybrid.CommonHybridWebView
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller
import com.ca.jalvabex.domain.logic.route.RouteExternalBundle
import com.ca.jalvabex.domain.logic.route.context.RouteContext

/**
 * Opens the link's url, with its extra, in the hybrid web page.
 */
class HybridWebRouteCaller : LinkRouteCaller<HybridWebRouteLinkModel>() {
    override fun call(
        context: RouteContext<*>,
        link: String,
        bundle: RouteExternalBundle?,
        params: HybridWebRouteLinkModel?
    ) {
        // There is no null check here: a null model passes a null url and a null extra to start.
        CommonHybridWebView.start(context.context, params?.url, params?.extra)
    }
}
