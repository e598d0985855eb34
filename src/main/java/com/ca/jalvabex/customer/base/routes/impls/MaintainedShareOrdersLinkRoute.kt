/*
 * Routes share orders links to ShareOrdersLinkRouteCaller after LoginCheckNoDialogInterceptor, the
 * same login setup as the favourites route.
 */
package com.ca.jalvabex.customer.base.routes.impls

import com.ca.jalvabex.customer.base.routes.LoginCheckNoDialogInterceptor
import com.ca.jalvabex.customer.base.routes.MaintainedLinkRoute
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller
import com.ca.jalvabex.domain.logic.route.LinkRouteInterceptor
import com.ca.jalvabex.domain.logic.route.RouteEnums

/**
 * share_orders: the user's shared group and shared-delivery orders, after login.
 */
class MaintainedShareOrdersLinkRoute : MaintainedLinkRoute<Unit>() {

    override fun match(link: String): Boolean {
        return link.startsWith(RouteEnums.SHARE_ORDERS.fullLink())
    }

    override fun interceptors(): List<LinkRouteInterceptor<Unit>> {
        return listOf(LoginCheckNoDialogInterceptor())
    }

    override fun routeCaller(): LinkRouteCaller<Unit> {
        // A fresh caller is built on each call of routeCaller().
        return ShareOrdersLinkRouteCaller()
    }
}
