/*
 * Matches links with the safari prefix and turns them into their url query value; no routeCaller
 * is overridden, so the call step comes from MaintainedLinkRoute.
 */
package com.ca.jalvabex.customer.base.routes.impls

import com.ca.jalvabex.customer.base.routes.MaintainedLinkRoute
import com.ca.jalvabex.domain.logic.route.LinkDataConverter
import com.ca.jalvabex.domain.logic.route.RouteEnums

/**
 * 浏览器打开链接
 */
internal class MaintainedSafariLinkRoute : MaintainedLinkRoute<String>() {
    override fun match(link: String): Boolean {
        return link.startsWith(RouteEnums.SAFARI.fullLink())
    }

    override fun converter(): LinkDataConverter<String> {
        return LinkDataConverter { link, _ ->
            val map = link.convertQueryParams()
            // A missing url yields an empty string, never null.
            return@LinkDataConverter (map["url"] as? String) ?: ""
        }
    }
}
