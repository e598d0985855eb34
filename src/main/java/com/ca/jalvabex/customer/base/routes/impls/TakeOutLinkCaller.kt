package com.ca.jalvabex.customer.base.routes.impls

import com.ca.jalvabex.customer.app.p_restaurant.listpage.common.RestaurantListRoute
import com.ca.jalvabex.customer.app.p_restaurant.pickup.common.PickupMapRoute
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller
import com.ca.jalvabex.domain.logic.route.RouteExternalBundle
import com.ca.jalvabex.domain.logic.route.context.RouteContext

/**
 * Takeout tab link: shipping type 0 opens the pickup map, every other type the restaurant list.
 */
class TakeOutLinkCaller : LinkRouteCaller<MaintainedTakeOutLinkModel>() {
    override fun call(
        context: RouteContext<*>,
        link: String,
        bundle: RouteExternalBundle?,
        params: MaintainedTakeOutLinkModel?
    ) {
        params ?: return
        if (params.shippingType == 0) {
            PickupMapRoute.instance.startPickupMapPage(context.context, "pickup", params.request)
        } else {
            RestaurantListRoute.getInstance().startRestaurantsListActivity(
                context.context,
                params.shippingType.toString(),
                params.request,
                "",
                params.showGoods
            )
        }
    }
}
