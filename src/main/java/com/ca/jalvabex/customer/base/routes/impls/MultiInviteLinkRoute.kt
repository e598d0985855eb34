/*
 * Sends invite links to the hybrid web screen through JustRouter. The url is taken from the app
 * config at the moment the link is followed, not from the link itself, and no login step runs
 * first.
 */
package com.ca.jalvabex.customer.base.routes.impls

import ca.jalvabex.android.router.JustRouter
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.domain.logic.route.AbsLinkRoute
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller
import com.ca.jalvabex.domain.logic.route.RouteEnums
import com.ca.jalvabex.domain.logic.route.RouteExternalBundle
import com.ca.jalvabex.domain.logic.route.context.RouteContext

/**
 * invite: the invite-friends web page (vouchers and a promo code for the invited), at the address
 * the app config gives.
 */
class MultiInviteLinkRoute : AbsLinkRoute<Unit>() {

    override fun match(link: String): Boolean {
        return link.startsWith(RouteEnums.INVITE.fullLink())
    }

    override fun routeCaller(): LinkRouteCaller<Unit> {
        return object : LinkRouteCaller<Unit>() {
            override fun call(
                context: RouteContext<*>,
                link: String,
                bundle: RouteExternalBundle?,
                params: Unit?
            ) {
                // The path and the "url" key are plain strings with no shared constant, so a typo
                // still compiles. inviteUrl is passed as it is.
                JustRouter.getInstance().path("app/skip/hybrid_web")
                    .withString("url", FTApplication.getConfig().inviteUrl)
                    .navigation(context.context)
            }
        }
    }
}
