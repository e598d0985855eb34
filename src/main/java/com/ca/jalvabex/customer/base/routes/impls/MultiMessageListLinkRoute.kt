/*
 * Opens the message centre for links with the message list prefix, after a LoginCheckInterceptor
 * built with the linkLogin_messages text. The pattern matches the voucher list route, but this
 * class extends AbsLinkRoute rather than MaintainedLinkRoute.
 */
package com.ca.jalvabex.customer.base.routes.impls

import ca.jalvabex.common.base.BaseApplication
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.message_v2.view.MyMessageListActivityV2
import com.ca.jalvabex.customer.base.routes.LoginCheckInterceptor
import com.ca.jalvabex.domain.logic.route.AbsLinkRoute
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller
import com.ca.jalvabex.domain.logic.route.LinkRouteInterceptor
import com.ca.jalvabex.domain.logic.route.RouteEnums
import com.ca.jalvabex.domain.logic.route.RouteExternalBundle
import com.ca.jalvabex.domain.logic.route.context.RouteContext

/**
 * messagelist: the message centre, after the user agrees to log in.
 */
class MultiMessageListLinkRoute : AbsLinkRoute<Unit>() {

    override fun match(link: String): Boolean {
        return link.startsWith(RouteEnums.MESSAGE_LIST.fullLink())
    }

    override fun interceptors(): List<LinkRouteInterceptor<Unit>> {
        // The message is fetched from the application resources on every interceptors() call, not
        // cached in a field.
        return listOf(
            LoginCheckInterceptor.get(
                BaseApplication.getApplication().resources.getString(R.string.linkLogin_messages)
            )
        )
    }

    override fun routeCaller(): LinkRouteCaller<Unit> {
        return object : LinkRouteCaller<Unit>() {
            override fun call(
                context: RouteContext<*>,
                link: String,
                bundle: RouteExternalBundle?,
                params: Unit?
            ) {
                // Only the context is used; link, bundle and params play no part.
                MyMessageListActivityV2.startActivity(context.context)
            }
        }
    }
}
