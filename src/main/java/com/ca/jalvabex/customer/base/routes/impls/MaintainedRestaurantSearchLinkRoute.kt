/*
 * Routes links that start with the restaurant search prefix to RestaurantSearchLinkCaller, giving
 * it a RestaurantSearchLinkModel built from the link's query string.
 */
package com.ca.jalvabex.customer.base.routes.impls

import com.ca.jalvabex.customer.base.routes.MaintainedLinkRoute
import com.ca.jalvabex.domain.logic.route.LinkDataConverter
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller
import com.ca.jalvabex.domain.logic.route.RouteEnums

/**
 * 跳转 搜索页
 */
class MaintainedRestaurantSearchLinkRoute : MaintainedLinkRoute<RestaurantSearchLinkModel>() {
    override fun match(link: String): Boolean = link.startsWith(RouteEnums.RESTAURANT_SEARCH.fullLink())

    override fun routeCaller(): LinkRouteCaller<RestaurantSearchLinkModel> = RestaurantSearchLinkCaller()
    override fun converter(): LinkDataConverter<RestaurantSearchLinkModel> {
        // The second lambda argument is ignored, any of the four query values missing from the
        // link becomes null in the model, and their order here must follow the model's
        // constructor.
        return LinkDataConverter { link, _ ->
            val queries = link.convertQueryParams()
            RestaurantSearchLinkModel(
                queries["source"],
                queries["page_source"],
                queries["theme_code"],
                queries["scene"]
                )
        }
    }
}
