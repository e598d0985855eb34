/*
 * Has the same shape as the goods landing caller, but starts LoadingPageRoute's restaurant landing
 * page; a null params opens nothing.
 */
package com.ca.jalvabex.customer.base.routes.impls

import com.ca.jalvabex.customer.app.p_restaurant.loadingpage.common.LoadingPageRoute
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller
import com.ca.jalvabex.domain.logic.route.RouteExternalBundle
import com.ca.jalvabex.domain.logic.route.context.RouteContext

/**
 * Opens the restaurant landing page with the link's look and content.
 */
class MaintainedRestaurantLandingRouteCaller : LinkRouteCaller<RestaurantLandingLinkModel>() {
    override fun call(
        context: RouteContext<*>,
        link: String,
        bundle: RouteExternalBundle?,
        params: RestaurantLandingLinkModel?
    ) {
        params ?: return
        // Arguments go by position in the model's declared order, and the compiler won't catch two
        // same-typed strings being swapped.
        LoadingPageRoute.instance.startRestaurantLandingPageActivity(
            context.context,
            params.shippingType,
            params.link,
            params.title,
            params.subTitle,
            params.bgUrl,
            params.statusBarColor,
            params.style,
            params.business
        )
    }
}
