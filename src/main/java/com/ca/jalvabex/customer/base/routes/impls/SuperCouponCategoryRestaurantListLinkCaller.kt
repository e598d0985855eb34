/*
 * Builds a SuperCouponRestaurantListInfoModel from the link's coupon id and category, then starts
 * the category list page with that model and the link value.
 */
package com.ca.jalvabex.customer.base.routes.impls

import com.ca.jalvabex.customer.app.p_restaurant.alliance.view.SuperCouponRestaurantListInfoModel
import com.ca.jalvabex.customer.app.p_restaurant.alliance.view.SuperCouponCategoryRestaurantListActivity
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller
import com.ca.jalvabex.domain.logic.route.RouteExternalBundle
import com.ca.jalvabex.domain.logic.route.context.RouteContext

/**
 * Opens the restaurant list of one super coupon category.
 */
class SuperCouponCategoryRestaurantListLinkCaller :
    LinkRouteCaller<SuperCouponCategoryRestaurantListModel>() {
    override fun call(
        context: RouteContext<*>,
        link: String,
        bundle: RouteExternalBundle?,
        params: SuperCouponCategoryRestaurantListModel?
    ) {
        // A null model opens nothing.
        params ?: return
        // superCouponId is renamed to couponId on the way. All three values may be null, because
        // only the model itself is checked.
        SuperCouponCategoryRestaurantListActivity.startAct(
            context.context,
            link = params.link,
            infoModel = SuperCouponRestaurantListInfoModel(
                couponId = params.superCouponId,
                superCouponCategory = params.superCouponCategory
            )
        )
    }
}
