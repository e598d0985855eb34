/*
 * Routes takeout tab links to TakeOutLinkCaller with a MaintainedTakeOutLinkModel built from the
 * query string.
 */
package com.ca.jalvabex.customer.base.routes.impls

import com.ca.jalvabex.customer.anotation.ShippingTypes
import com.ca.jalvabex.customer.base.routes.MaintainedLinkRoute
import com.ca.jalvabex.domain.logic.route.LinkDataConverter
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller
import com.ca.jalvabex.domain.logic.route.RouteEnums

/**
 * tab takeout
 */
class MaintainedTakeOutLinkRoute : MaintainedLinkRoute<MaintainedTakeOutLinkModel>() {
    override fun match(link: String): Boolean = link.startsWith(RouteEnums.TAKE_OUT.fullLink())

    override fun routeCaller(): LinkRouteCaller<MaintainedTakeOutLinkModel> = TakeOutLinkCaller()
    override fun converter(): LinkDataConverter<MaintainedTakeOutLinkModel> {
        return LinkDataConverter { link, _ ->
            val queries = link.convertQueryParams()
            // shippingType is kept as the ShippingTypes conversion result rather than a string,
            // and showGoods is true only for the exact lowercase text "true", so "TRUE", "1" or a
            // missing value give false.
            MaintainedTakeOutLinkModel(ShippingTypes.Converter.fromValue(queries["shippingType"]), queries["request"], queries["showGoods"] == "true")

        }
    }

}
