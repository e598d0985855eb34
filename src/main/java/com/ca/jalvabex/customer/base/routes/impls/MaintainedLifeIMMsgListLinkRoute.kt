/*
 * Handles local life IM message list links. The model is just the source query value as a String,
 * passed to LifeIMMsgListRouteCaller, with LoginCheckNoDialogInterceptor as the single
 * interceptor.
 */
package com.ca.jalvabex.customer.base.routes.impls

import com.ca.jalvabex.customer.base.routes.LoginCheckNoDialogInterceptor
import com.ca.jalvabex.customer.base.routes.MaintainedLinkRoute
import com.ca.jalvabex.domain.logic.route.LinkDataConverter
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller
import com.ca.jalvabex.domain.logic.route.LinkRouteInterceptor
import com.ca.jalvabex.domain.logic.route.RouteEnums

class MaintainedLifeIMMsgListLinkRoute : MaintainedLinkRoute<String>() {
    override fun match(link: String): Boolean {
        return link.startsWith(RouteEnums.LOCAL_LIFE_IM_MESSAGE_LIST.fullLink())
    }

    override fun converter(): LinkDataConverter<String> {
        return LinkDataConverter { link, _ ->
            val params = link.convertQueryParams()
            // The lambda's result is the source lookup itself, with no wrapping model; no other
            // query value is read.
            params["source"]
        }
    }

    override fun routeCaller(): LinkRouteCaller<String> {
        return LifeIMMsgListRouteCaller()
    }

    override fun interceptors(): List<LinkRouteInterceptor<String>> {
        return listOf(LoginCheckNoDialogInterceptor())
    }

}
