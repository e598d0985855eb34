package com.ca.jalvabex.customer.base.routes.impls

import com.ca.jalvabex.customer.base.routes.MaintainedLinkRoute
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller
import com.ca.jalvabex.domain.logic.route.RouteEnums
import com.ca.jalvabex.domain.logic.route.RouteExceptions
import com.ca.jalvabex.domain.logic.route.RouteExternalBundle
import com.ca.jalvabex.domain.logic.route.context.RouteContext

/**
 * An ft_link no other route knows (a page of a later app version, or a mistyped link). It is not
 * handed to the system like other unknown links, since no other app opens ft_link; the router
 * reports it as a call error instead.
 */
class MaintainedMissLinkRoute : MaintainedLinkRoute<Unit>() {

    override fun match(link: String): Boolean {
        return link.startsWith(RouteEnums.MISS_LINK.fullLink())
    }

    override fun routeCaller(): LinkRouteCaller<Unit> {
        return object : LinkRouteCaller<Unit>() {
            override fun call(
                context: RouteContext<*>,
                link: String,
                bundle: RouteExternalBundle?,
                params: Unit?
            ) {
                throw RouteExceptions.CallError(link, "未定义的link")
            }
        }
    }
}
