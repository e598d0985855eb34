/*
 * Starts the search page, taking shippingType from the route bundle and the other four values from
 * the link params.
 */
package com.ca.jalvabex.customer.base.routes.impls

import com.ca.jalvabex.customer.app.p_restaurant.searchresult.common.view.RestaurantsSearchActivity
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller
import com.ca.jalvabex.domain.logic.route.RouteExternalBundle
import com.ca.jalvabex.domain.logic.route.context.RouteContext

/**
 * Opens the search page with the link's source, page source (as tracking source), theme and scene.
 */
class RestaurantSearchLinkCaller : LinkRouteCaller<RestaurantSearchLinkModel>() {
    override fun call(
        context: RouteContext<*>,
        link: String,
        bundle: RouteExternalBundle?,
        params: RestaurantSearchLinkModel?
    ) {
        // A null bundle or shippingType gives a null shipping string, while shippingType 1 becomes
        // "1". A null params still opens the page, with null values.
        RestaurantsSearchActivity.startRestaurantsSearchActivity(
            context.context,
            bundle?.shippingType?.toString(),
            source = params?.source,
            trackSource = params?.pageSource,
            themeCode = params?.themeCode,
            scene = params?.scene
        )
    }
}
