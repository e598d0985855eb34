/*
 * Routes goods landing links to the goods landing page. After a prefix match, the converter copies
 * query parameters into a RestaurantGoodsLandingLinkModel, which
 * MaintainedRestaurantGoodsLandingRouteCaller receives.
 */
package com.ca.jalvabex.customer.base.routes.impls

import com.ca.jalvabex.customer.anotation.ShippingTypes
import com.ca.jalvabex.customer.base.routes.MaintainedLinkRoute
import com.ca.jalvabex.domain.logic.route.LinkDataConverter
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller
import com.ca.jalvabex.domain.logic.route.RouteEnums

/**
 * @description: 商品详情着陆页
 */
class MaintainedRestaurantGoodsLandingLinkRoute : MaintainedLinkRoute<RestaurantGoodsLandingLinkModel>() {

    override fun match(link: String): Boolean {
        // Case-sensitive prefix match; the rest of the link is not checked.
        return link.startsWith(RouteEnums.RESTAURANT_GOODS_LANDING.fullLink(), false)
    }

    override fun converter(): LinkDataConverter<RestaurantGoodsLandingLinkModel> {
        // The bundle argument is not read; every field comes from the link's query.
        return LinkDataConverter { link, bundle ->
            val query = convertQueryParams(link)

            RestaurantGoodsLandingLinkModel(
                shippingType = query["shippingType"].let {
                    if (it != null) {
                        if (it.isEmpty()) it else ShippingTypes.Converter.fromValue(it).toString()
                    } else null
                },
                link = query["link"],
                title = query["title"],
                subTitle = query["subTitle"],
                bgUrl = query["bgUrl"],
                statusBarColor = query["statusBarColor"],
                style = query["style"],
                business = query["business"],
            )
        }
    }

    override fun routeCaller(): LinkRouteCaller<RestaurantGoodsLandingLinkModel> {
        return MaintainedRestaurantGoodsLandingRouteCaller()
    }
}
