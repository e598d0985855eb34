/*
 * Routes the shopping_cart link. match checks the link's prefix, LoginCheckNoDialogInterceptor
 * sends a signed-out user to login first, and the route caller then opens MaxShoppingCartActivity.
 */
package com.ca.jalvabex.customer.base.routes.impls

import com.ca.jalvabex.android.restaurant.maxshoppingcart.view.MaxShoppingCartActivity
import com.ca.jalvabex.customer.base.routes.LoginCheckNoDialogInterceptor
import com.ca.jalvabex.customer.base.routes.MaintainedLinkRoute
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller
import com.ca.jalvabex.domain.logic.route.LinkRouteInterceptor
import com.ca.jalvabex.domain.logic.route.RouteEnums
import com.ca.jalvabex.domain.logic.route.RouteExternalBundle
import com.ca.jalvabex.domain.logic.route.context.RouteContext

/**
 * shopping_cart: the user's shopping cart, after login.
 */
class MaintainedMaxCartLinkRoute : MaintainedLinkRoute<Unit>() {

    override fun match(link: String): Boolean {
        // This is a prefix match, so the link still matches when a query follows it.
        return link.startsWith(RouteEnums.MAX_CART.fullLink())
    }

    override fun interceptors(): List<LinkRouteInterceptor<Unit>> {
        // If the user cancels login, the route ends and the cart never opens.
        return listOf(LoginCheckNoDialogInterceptor())
    }

    override fun routeCaller(): LinkRouteCaller<Unit> {
        return object : LinkRouteCaller<Unit>() {
            override fun call(
                context: RouteContext<*>,
                link: String,
                bundle: RouteExternalBundle?,
                params: Unit?
            ) {
                // Nothing from the link or the bundle is passed to the cart page.
                MaxShoppingCartActivity.startMaxShoppingCartActivity(context.context)
            }
        }
    }
}
