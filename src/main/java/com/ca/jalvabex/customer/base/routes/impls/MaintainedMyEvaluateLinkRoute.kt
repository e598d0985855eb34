/*
 * Matches evaluation list links and builds MyEvaluateLinkParams from the type and orderSn query
 * values.
 */
package com.ca.jalvabex.customer.base.routes.impls

import com.ca.jalvabex.customer.base.routes.MaintainedLinkRoute
import com.ca.jalvabex.domain.logic.route.LinkDataConverter
import com.ca.jalvabex.domain.logic.route.RouteEnums

internal class MaintainedMyEvaluateLinkRoute : MaintainedLinkRoute<MyEvaluateLinkParams>() {
    override fun match(link: String): Boolean {
        return link.startsWith(RouteEnums.EVALUATION_LIST.fullLink())
    }

    override fun converter(): LinkDataConverter<MyEvaluateLinkParams> {
        return LinkDataConverter { link, bundle ->
            val map = convertQueryParams(link)
            // type falls back to 0 when it is missing or not an integer, so type=abc gives 0;
            // orderSn stays null when absent.
            return@LinkDataConverter MyEvaluateLinkParams(
                map["type"]?.toIntOrNull() ?: 0,
                map["orderSn"]
            )
        }
    }
}
