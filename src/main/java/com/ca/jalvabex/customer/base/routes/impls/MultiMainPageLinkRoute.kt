/*
 * Sends home-page links of both the "#/" form and the MAIN prefix to MainPageCaller, keeping every
 * query parameter in a map.
 */
package com.ca.jalvabex.customer.base.routes.impls

import com.ca.jalvabex.customer.base.routes.MaintainedLinkRoute
import com.ca.jalvabex.domain.logic.route.LinkDataConverter
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller
import com.ca.jalvabex.domain.logic.route.RouteEnums

/**
 *Desc: 整合新旧首页链接
 */
class MultiMainPageLinkRoute : MaintainedLinkRoute<Map<String, Any?>>() {
    companion object{
        const val EXTRA_DATA = "extraData"
        const val HOME_CHANGE_TYPE = "type"
        const val HOME_TOP_TAB_TYPE = "homeTopTabType"
    }
    override fun match(link: String): Boolean {
        // && binds tighter than ||, so this accepts a "#/" link containing "home/index", or any
        // link with the MAIN prefix.
        return link.startsWith("#/") && link.contains("home/index") || link.startsWith(RouteEnums.MAIN.fullLink())
    }

    override fun converter(): LinkDataConverter<Map<String, Any?>> {
        return LinkDataConverter { link, _ ->
            convertAnyQueryParams(link)
        }
    }

    override fun routeCaller(): LinkRouteCaller<Map<String, Any?>> {
        return MainPageCaller()
    }
}
