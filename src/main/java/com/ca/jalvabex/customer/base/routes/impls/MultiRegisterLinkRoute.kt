/*
 * Treats register links as a plain login start. FTLoginUnifyManager.startLogin is called with the
 * context and no result observer, so nothing here follows a completed login.
 */
package com.ca.jalvabex.customer.base.routes.impls

import ca.jalvabex.android.login.FTLoginUnifyManager
import com.ca.jalvabex.domain.logic.route.AbsLinkRoute
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller
import com.ca.jalvabex.domain.logic.route.RouteEnums
import com.ca.jalvabex.domain.logic.route.RouteExternalBundle
import com.ca.jalvabex.domain.logic.route.context.RouteContext

/**
 * register: the unified login page, where a new user signs up.
 */
class MultiRegisterLinkRoute : AbsLinkRoute<Unit>() {

    override fun match(link: String): Boolean {
        // This is a prefix match, so longer links that start with the register link land here too.
        return link.startsWith(RouteEnums.REGISTER.fullLink())
    }

    override fun routeCaller(): LinkRouteCaller<Unit> {
        return object : LinkRouteCaller<Unit>() {
            override fun call(
                context: RouteContext<*>,
                link: String,
                bundle: RouteExternalBundle?,
                params: Unit?
            ) {
                FTLoginUnifyManager.getInstance().startLogin(context.context)
            }
        }
    }
}
