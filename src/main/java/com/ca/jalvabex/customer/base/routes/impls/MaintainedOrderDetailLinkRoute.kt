/*
 * Matches order detail links, reduces each one to its id query value and hands that value to
 * MaintainedOrderDetailRouteCaller.
 */
package com.ca.jalvabex.customer.base.routes.impls

import com.ca.jalvabex.customer.base.routes.MaintainedLinkRoute
import com.ca.jalvabex.domain.logic.route.LinkDataConverter
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller
import com.ca.jalvabex.domain.logic.route.RouteEnums

internal class MaintainedOrderDetailLinkRoute : MaintainedLinkRoute<String>() {
    override fun match(link: String): Boolean {
        return link.startsWith(RouteEnums.ORDER_DETAIL.fullLink())
    }

    override fun routeCaller(): LinkRouteCaller<String> {
        return MaintainedOrderDetailRouteCaller()
    }

    override fun converter(): LinkDataConverter<String> {
        // A missing id becomes an empty string rather than null, so this converter never yields
        // null.
        return LinkDataConverter { link, bundle ->
            convertQueryParams(link)["id"] ?: ""
        }
    }
}
