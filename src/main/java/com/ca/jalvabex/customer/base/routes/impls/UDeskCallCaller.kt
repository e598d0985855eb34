package com.ca.jalvabex.customer.base.routes.impls

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.udesk.UDeskManager
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller
import com.ca.jalvabex.domain.logic.route.RouteExternalBundle
import com.ca.jalvabex.domain.logic.route.context.RouteContext

/**
 * Opens the Udesk customer-service conversation, sending the link's first message when it has one.
 */
class UDeskCallCaller : LinkRouteCaller<UDeskLinkParams>() {
    override fun call(
        context: RouteContext<*>,
        link: String,
        bundle: RouteExternalBundle?,
        params: UDeskLinkParams?
    ) {
        val firstMessage = params?.firstMessage
        if (firstMessage.isNotNullOrEmptyOrBlank()) {
            UDeskManager.getInstance().startUDeskConversation(context.context, firstMessage)
        } else {
            UDeskManager.getInstance().startUDeskConversation(context.context)
        }
    }
}
