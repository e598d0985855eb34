/*
 * Forwards the eight landing values of a goods landing link to LoadingPageRoute's
 * restaurant-and-goods page; a null params opens nothing.
 */
package com.ca.jalvabex.customer.base.routes.impls

import com.ca.jalvabex.customer.app.p_restaurant.loadingpage.common.LoadingPageRoute
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller
import com.ca.jalvabex.domain.logic.route.RouteExternalBundle
import com.ca.jalvabex.domain.logic.route.context.RouteContext

/**
 * Opens the restaurant and goods landing page with the link's look and content.
 */
class MaintainedRestaurantGoodsLandingRouteCaller : LinkRouteCaller<RestaurantGoodsLandingLinkModel>() {
    override fun call(
        context: RouteContext<*>,
        link: String,
        bundle: RouteExternalBundle?,
        params: RestaurantGoodsLandingLinkModel?
    ) {
        params ?: return
        // The eight arguments after the context are nullable strings passed by position. Swapping
        // two of them, title and subTitle for example, still compiles but shows the wrong text.
        LoadingPageRoute.instance.startRestaurantAndGoodLoadingPageActivity(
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
