/*
 * Picks the destination from the shipping number. A value of 0 goes to the pickup map and any
 * other value to the restaurant list, and the restaurant id is passed either way.
 */
package com.ca.jalvabex.customer.base.routes.impls

import com.ca.jalvabex.customer.app.p_restaurant.listpage.common.RestaurantListRoute
import com.ca.jalvabex.customer.app.p_restaurant.pickup.common.PickupMapRoute
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller
import com.ca.jalvabex.domain.logic.route.RouteExternalBundle
import com.ca.jalvabex.domain.logic.route.context.RouteContext

/**
 * Restaurant list link: shipping type 0 opens the pickup map, every other type the restaurant list
 * for the link's request.
 */
class MaintainedRestaurantListRouteCaller : LinkRouteCaller<MaintainedRestaurantListLinkModel>() {
    override fun call(
        context: RouteContext<*>,
        link: String,
        bundle: RouteExternalBundle?,
        params: MaintainedRestaurantListLinkModel?
    ) {
        params ?: return
        if (params.shipping == 0) {
            // The mode string is fixed here, and shipping itself is not passed to the map.
            PickupMapRoute.instance.startPickupMapPage(context.context, "pickup", params.restaurantId)
        } else {
            // Shipping goes as its decimal text, so 2 becomes "2" (a negative value too), and the
            // fourth argument is always an empty string.
            RestaurantListRoute.getInstance().startRestaurantsListActivity(
                context.context,
                params.shipping.toString(),
                params.restaurantId,
                "",
                params.autoExpanded
            )
        }
    }
}
