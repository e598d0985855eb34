/*
 * Starts the super coupon landing page with the link's shipping type and link value; a null model
 * opens nothing.
 */
package com.ca.jalvabex.customer.base.routes.impls

import com.ca.jalvabex.customer.app.p_restaurant.alliance.view.SuperCouponRestaurantLandingActivity
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller
import com.ca.jalvabex.domain.logic.route.RouteExternalBundle
import com.ca.jalvabex.domain.logic.route.context.RouteContext

/**
 * Opens the super coupon (alliance) landing page.
 */
class SuperCouponRestaurantLandingLinkCaller : LinkRouteCaller<SuperCouponRestaurantLandingModel>() {
    override fun call(
        context: RouteContext<*>,
        link: String,
        bundle: RouteExternalBundle?,
        params: SuperCouponRestaurantLandingModel?
    ) {
        params ?: return
        // The link argument is params.link from the model, not the route's own link string.
        SuperCouponRestaurantLandingActivity.startAct(context.context, params.shippingType, params.link)
    }
}
