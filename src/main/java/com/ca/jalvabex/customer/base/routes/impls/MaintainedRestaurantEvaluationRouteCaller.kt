package com.ca.jalvabex.customer.base.routes.impls

import com.ca.jalvabex.customer.app.restaurantdetail_ch.RestaurantDetailRoute
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantDetailPageModel
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller
import com.ca.jalvabex.domain.logic.route.RouteExternalBundle
import com.ca.jalvabex.domain.logic.route.context.RouteContext

/**
 * Restaurant reviews are shown on the restaurant detail page, so the link opens that page for its
 * restaurant, table sn, rTraceId and shipping type.
 */
class MaintainedRestaurantEvaluationRouteCaller : LinkRouteCaller<RestaurantEvaluationModel>() {
    override fun call(
        context: RouteContext<*>,
        link: String,
        bundle: RouteExternalBundle?,
        params: RestaurantEvaluationModel?
    ) {
        params ?: return
        RestaurantDetailRoute.instance.startRestaurantDetailActivity(
            context.context,
            RestaurantDetailPageModel(
                encryptedRestaurantId = params.restaurantId,
                sn = params.sn,
                rTraceId = params.rTraceId,
                shippingType = params.shippingType
            )
        )
    }
}
