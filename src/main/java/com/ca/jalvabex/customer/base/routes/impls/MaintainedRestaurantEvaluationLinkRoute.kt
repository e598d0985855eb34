/*
 * Routes restaurant review and restaurant evaluation links to the evaluation page. The converter
 * reads the query parameters into a RestaurantEvaluationModel, and
 * MaintainedRestaurantEvaluationRouteCaller opens the page.
 * MaintainedRestaurantEvaluationInterceptors is the only interceptor.
 */
package com.ca.jalvabex.customer.base.routes.impls

import com.ca.jalvabex.customer.anotation.ShippingTypes
import com.ca.jalvabex.customer.base.routes.MaintainedLinkRoute
import com.ca.jalvabex.domain.logic.route.LinkDataConverter
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller
import com.ca.jalvabex.domain.logic.route.LinkRouteInterceptor
import com.ca.jalvabex.domain.logic.route.RouteEnums

/**
 * @description: 维护的店铺评价
 */
class MaintainedRestaurantEvaluationLinkRoute : MaintainedLinkRoute<RestaurantEvaluationModel>() {

    override fun match(link: String): Boolean {
        // Either of two link prefixes matches; the comparison is case-sensitive because ignoreCase
        // is false.
        return link.startsWith(RouteEnums.RESTAURANT_REVIEWS.fullLink(), false)
                || link.startsWith(RouteEnums.RESTAURANT_EVALUATION.fullLink(), false)
    }

    override fun converter(): LinkDataConverter<RestaurantEvaluationModel> {
        // The bundle argument is not read; every field comes from the link.
        return LinkDataConverter { link, bundle ->
            val query = convertQueryParams(link)
            RestaurantEvaluationModel(
                restaurantId = query["restaurantId"],
                sn = query["sn"],
                rTraceId = query["rTraceId"],
                isSelectedReviews = (query["isSelectedReviews"]?.toBooleanStrictOrNull() ?: false),
                shippingType = ShippingTypes.Converter.fromValue(query["shippingType"]),
                cartId = query["cartId"]
            )
        }
    }

    override fun routeCaller(): LinkRouteCaller<RestaurantEvaluationModel> {
        return MaintainedRestaurantEvaluationRouteCaller()
    }

    override fun interceptors(): List<LinkRouteInterceptor<RestaurantEvaluationModel>> {
        return listOf(MaintainedRestaurantEvaluationInterceptors())
    }
}
