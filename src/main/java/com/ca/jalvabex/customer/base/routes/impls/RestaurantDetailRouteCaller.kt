/*
 * Passes the old link's RestaurantDetailPageModel unchanged to RestaurantDetailRoute; a null model
 * opens nothing.
 */
package com.ca.jalvabex.customer.base.routes.impls

import com.ca.jalvabex.customer.app.restaurantdetail_ch.RestaurantDetailRoute
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantDetailPageModel
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller
import com.ca.jalvabex.domain.logic.route.RouteExternalBundle
import com.ca.jalvabex.domain.logic.route.context.RouteContext

/**
 * Opens the restaurant detail page for the old restaurant and goods links.
 */
class RestaurantDetailRouteCaller : LinkRouteCaller<RestaurantDetailPageModel>() {
    override fun call(
        context: RouteContext<*>,
        link: String,
        bundle: RouteExternalBundle?,
        params: RestaurantDetailPageModel?
    ) {
        params ?: return
        // Unlike the evaluation caller, no new model is built here, so every field the link sets
        // reaches the page.
        RestaurantDetailRoute.instance.startRestaurantDetailActivity(context.context, params)
    }
}
