/*
 * Routes restaurant list links to MaintainedRestaurantListRouteCaller after turning the query
 * parameters into a MaintainedRestaurantListLinkModel.
 */
package com.ca.jalvabex.customer.base.routes.impls

import com.ca.jalvabex.customer.anotation.ShippingTypes
import com.ca.jalvabex.customer.base.routes.MaintainedLinkRoute
import com.ca.jalvabex.domain.logic.route.LinkDataConverter
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller
import com.ca.jalvabex.domain.logic.route.RouteEnums

/**
 * @description: 店铺列表
 */
class MaintainedRestaurantListLinkRoute : MaintainedLinkRoute<MaintainedRestaurantListLinkModel>() {

    override fun match(link: String): Boolean {
        // Case-sensitive prefix match on the restaurant list link.
        return link.startsWith(RouteEnums.RESTAURANT_LIST.fullLink(), false)
    }

    override fun converter(): LinkDataConverter<MaintainedRestaurantListLinkModel> {
        return LinkDataConverter { link, bundle ->
            val query = convertQueryParams(link)
            MaintainedRestaurantListLinkModel(
                shipping = ShippingTypes.Converter.fromValue(query["shippingType"]),
                restaurantId = query["link"],
                autoExpanded = (query["showGoods"] == "true")
            )
        }
    }

    override fun routeCaller(): LinkRouteCaller<MaintainedRestaurantListLinkModel> {
        return MaintainedRestaurantListRouteCaller()
    }
}
