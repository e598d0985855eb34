/*
 * Matches hash links to reviews/my-comment and builds MyEvaluateLinkParams: type 1 when the link
 * contains undone anywhere, otherwise 0. For example, "#/reviews/my-comment/undone" gives 1.
 */
package com.ca.jalvabex.customer.base.routes.impls

import com.ca.jalvabex.customer.base.routes.AbandonedLinkRoute
import com.ca.jalvabex.domain.logic.route.LinkDataConverter

internal class AbandonedMyEvaluateLinkRoute : AbandonedLinkRoute<MyEvaluateLinkParams>() {
    override fun match(link: String): Boolean {
        return link.startsWith("#/") && link.contains("reviews/my-comment")
    }

    override fun converter(): LinkDataConverter<MyEvaluateLinkParams> {
        return LinkDataConverter { link, _ ->
            val type = if (link.contains("undone")) 1 else 0
            MyEvaluateLinkParams(type = type)
        }
    }
}
