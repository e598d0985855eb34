/*
 * Handles both alliance landing and super coupon landing links with one route, building a
 * SuperCouponRestaurantLandingModel and passing it to SuperCouponRestaurantLandingLinkCaller
 * behind LoginCheckNoDialogInterceptor.
 */
package com.ca.jalvabex.customer.base.routes.impls

import com.ca.jalvabex.customer.anotation.ShippingTypes
import com.ca.jalvabex.customer.base.routes.LoginCheckNoDialogInterceptor
import com.ca.jalvabex.customer.base.routes.MaintainedLinkRoute
import com.ca.jalvabex.domain.logic.route.LinkDataConverter
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller
import com.ca.jalvabex.domain.logic.route.LinkRouteInterceptor
import com.ca.jalvabex.domain.logic.route.RouteEnums

/**
 * 跳转super coupon 活动页
 */
class MaintainedSuperCouponRestaurantLandingLinkRoute :
    MaintainedLinkRoute<SuperCouponRestaurantLandingModel>() {
    /**
     * A link matching either prefix is handled the same way, and the model does not record which
     * prefix matched.
     */
    override fun match(link: String): Boolean =
        link.startsWith(RouteEnums.ALLIANCE_LANDING.fullLink()) || link.startsWith(RouteEnums.SUPER_COUPON_LANDING.fullLink())

    override fun routeCaller(): LinkRouteCaller<SuperCouponRestaurantLandingModel> =
        SuperCouponRestaurantLandingLinkCaller()

    override fun converter(): LinkDataConverter<SuperCouponRestaurantLandingModel> {
        return LinkDataConverter { link, _ ->
            val queries = link.convertQueryParams()

            SuperCouponRestaurantLandingModel(
                ShippingTypes.Converter.fromValue(queries["shippingType"]).toString(),
                queries["link"],
                queries["source"]
            )

        }
    }

    override fun interceptors(): List<LinkRouteInterceptor<SuperCouponRestaurantLandingModel>> {
        return listOf(LoginCheckNoDialogInterceptor())
    }
}
