/*
 * Routes the bankcard_list link. match checks the link's prefix, LoginCheckNoDialogInterceptor
 * holds the route until the user is signed in, and the route caller then starts
 * BankcardListActivity with an explicit intent.
 */
package com.ca.jalvabex.customer.base.routes.impls

import android.content.Intent
import com.ca.jalvabex.customer.app.bankcard.view.BankcardListActivity
import com.ca.jalvabex.customer.base.routes.LoginCheckNoDialogInterceptor
import com.ca.jalvabex.customer.base.routes.MaintainedLinkRoute
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller
import com.ca.jalvabex.domain.logic.route.LinkRouteInterceptor
import com.ca.jalvabex.domain.logic.route.RouteEnums
import com.ca.jalvabex.domain.logic.route.RouteExternalBundle
import com.ca.jalvabex.domain.logic.route.context.RouteContext

/**
 * bankcard_list: the user's saved bank cards, after login.
 */
class MaintainedBankCardListLinkRoute : MaintainedLinkRoute<Unit>() {

    override fun match(link: String): Boolean {
        // This is a prefix match, so the link still matches when query fields or longer paths
        // follow it.
        return link.startsWith(RouteEnums.RESTAURANT_BANKCARD_LIST.fullLink())
    }

    override fun interceptors(): List<LinkRouteInterceptor<Unit>> {
        // A new interceptor is created on each call. A signed-out user goes straight to login, and
        // the route resumes only after a successful login.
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
                context.startActivity(Intent(context.context, BankcardListActivity::class.java))
            }
        }
    }
}
