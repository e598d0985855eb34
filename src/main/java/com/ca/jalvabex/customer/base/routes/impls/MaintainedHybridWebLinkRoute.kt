/*
 * Handles hybrid web links by reading the url and extra query values into a
 * HybridWebRouteLinkModel, with HybridWebRouteCaller as the caller and FTLinkLoginCheckInterceptor
 * as the only interceptor.
 */
package com.ca.jalvabex.customer.base.routes.impls

import com.ca.jalvabex.customer.base.routes.FTLinkLoginCheckInterceptor
import com.ca.jalvabex.customer.base.routes.MaintainedLinkRoute
import com.ca.jalvabex.domain.logic.route.LinkDataConverter
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller
import com.ca.jalvabex.domain.logic.route.LinkRouteInterceptor
import com.ca.jalvabex.domain.logic.route.RouteEnums

class MaintainedHybridWebLinkRoute : MaintainedLinkRoute<HybridWebRouteLinkModel>() {
    override fun match(link: String): Boolean {
        // Matching is by prefix, so any link that starts with the hybrid web link is taken by this
        // route, whatever query string follows.
        return link.startsWith(RouteEnums.HYBRID_WEB.fullLink())
    }

    override fun converter(): LinkDataConverter<HybridWebRouteLinkModel> {
        return LinkDataConverter { link, _ ->
            val params = link.convertQueryParams()
            // extra is passed on as its raw query value and is not parsed here.
            HybridWebRouteLinkModel(params["url"], params["extra"])
        }
    }

    override fun routeCaller(): LinkRouteCaller<HybridWebRouteLinkModel> {
        return HybridWebRouteCaller()
    }

    override fun interceptors(): List<LinkRouteInterceptor<HybridWebRouteLinkModel>> {
        return listOf(FTLinkLoginCheckInterceptor())
    }
}
