/*
 * Handles links that start with the DianPing full link. The converter passes on the url query
 * value as a plain string, DianPingLinkInterceptor is the only interceptor, and
 * DianPingLinkRouteCaller receives the result.
 */
package com.ca.jalvabex.customer.base.routes.impls

import com.ca.jalvabex.customer.base.routes.MaintainedLinkRoute
import com.ca.jalvabex.domain.logic.route.LinkDataConverter
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller
import com.ca.jalvabex.domain.logic.route.LinkRouteInterceptor
import com.ca.jalvabex.domain.logic.route.RouteEnums

/**
 * 这是 DianPing 路由维护类。
 */
class MaintainedDianPingLinkRoute : MaintainedLinkRoute<String>() {
    override fun match(link: String): Boolean {
        // This is a prefix match, so any query string after the full link is accepted.
        return link.startsWith(RouteEnums.DIAN_PING.fullLink())
    }

    override fun converter(): LinkDataConverter<String> {
        return LinkDataConverter { link, _ ->
            val queryParams = convertQueryParams(link)
            // Yields null when the link has no url parameter; the value is passed on as a string
            // without further parsing.
            queryParams["url"]
        }
    }

    override fun interceptors(): List<LinkRouteInterceptor<String>> {
        return listOf(DianPingLinkInterceptor())
    }

    override fun routeCaller(): LinkRouteCaller<String> {
        return DianPingLinkRouteCaller()
    }
}
