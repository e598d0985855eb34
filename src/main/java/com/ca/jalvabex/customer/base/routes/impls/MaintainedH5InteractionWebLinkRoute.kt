/*
 * Handles web view links by reading the url, title and lucency query values into an
 * H5InteractionWebRouteLinkModel. H5InteractionWebRouteCaller is the route's caller and
 * H5InteractionWebInterceptor its only interceptor.
 */
package com.ca.jalvabex.customer.base.routes.impls

import com.ca.jalvabex.customer.base.routes.MaintainedLinkRoute
import com.ca.jalvabex.domain.logic.route.LinkDataConverter
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller
import com.ca.jalvabex.domain.logic.route.LinkRouteInterceptor
import com.ca.jalvabex.domain.logic.route.RouteEnums

class MaintainedH5InteractionWebLinkRoute : MaintainedLinkRoute<H5InteractionWebRouteLinkModel>() {

    override fun match(link: String): Boolean {
        return link.startsWith(RouteEnums.WEB_VIEW.fullLink())
    }

    override fun converter(): LinkDataConverter<H5InteractionWebRouteLinkModel> {
        return LinkDataConverter { link, _ ->
            val params = link.convertQueryParams()
            H5InteractionWebRouteLinkModel(
                params["url"], params["title"], params["lucency"].toBoolean()
            )
        }
    }

    override fun routeCaller(): LinkRouteCaller<H5InteractionWebRouteLinkModel> {
        return H5InteractionWebRouteCaller()
    }

    override fun interceptors(): List<LinkRouteInterceptor<H5InteractionWebRouteLinkModel>> {
        return listOf(H5InteractionWebInterceptor())
    }
}
