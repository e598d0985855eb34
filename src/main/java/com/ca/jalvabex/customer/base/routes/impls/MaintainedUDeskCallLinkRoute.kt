/*
 * Handles UDesk call links: the converter reads firstMessage and source from the query string into
 * UDeskLinkParams, and LoginCheckNoDialogInterceptor is listed to run before UDeskCallCaller
 * receives them.
 */
package com.ca.jalvabex.customer.base.routes.impls

import com.ca.jalvabex.customer.base.routes.LoginCheckNoDialogInterceptor
import com.ca.jalvabex.customer.base.routes.MaintainedLinkRoute
import com.ca.jalvabex.domain.logic.route.LinkDataConverter
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller
import com.ca.jalvabex.domain.logic.route.LinkRouteInterceptor
import com.ca.jalvabex.domain.logic.route.RouteEnums

/**
 * Udesk客服Call跳转配置
 */
class MaintainedUDeskCallLinkRoute : MaintainedLinkRoute<UDeskLinkParams>() {
    override fun match(link: String): Boolean {
        return link.startsWith(RouteEnums.UDESK_CALL.fullLink())
    }

    override fun converter(): LinkDataConverter<UDeskLinkParams> {
        return LinkDataConverter { link, _ ->
            val firstMsgCid= convertQueryParams(link)["firstMessage"] as String?
            val source= convertQueryParams(link)["source"]  as String?
            UDeskLinkParams(firstMsgCid,source)
        }
    }

    override fun interceptors(): List<LinkRouteInterceptor<UDeskLinkParams>> {
        return listOf(LoginCheckNoDialogInterceptor())
    }

    override fun routeCaller(): LinkRouteCaller<UDeskLinkParams> {
        return UDeskCallCaller()
    }

}
