/*
 * Routes school meals links. The converter copies rTraceId, gTraceId and institutionId from the
 * query into a RestaurantSchoolMealsPageLinkModel, and MaintainedRestaurantSchoolMealsRouteCaller
 * handles the navigation.
 */
package com.ca.jalvabex.customer.base.routes.impls

import com.ca.jalvabex.customer.base.routes.MaintainedLinkRoute
import com.ca.jalvabex.domain.logic.route.LinkDataConverter
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller
import com.ca.jalvabex.domain.logic.route.RouteEnums

/**
 * @description: 维护的校园简餐航段
 */
class MaintainedRestaurantSchoolMealsLinkRoute :
    MaintainedLinkRoute<RestaurantSchoolMealsPageLinkModel>() {

    override fun match(link: String): Boolean {
        // Case-sensitive prefix match; anything after the prefix, such as the query string, is
        // ignored.
        return link.startsWith(RouteEnums.RESTAURANT_SCHOOL_MEALS.fullLink(), false)
    }

    override fun converter(): LinkDataConverter<RestaurantSchoolMealsPageLinkModel> {
        return LinkDataConverter { link, bundle ->

            val queryMap = convertQueryParams(link)

            // Absent parameters become null fields; no value is checked here.
            RestaurantSchoolMealsPageLinkModel(
                rTraceId = queryMap["rTraceId"],
                gTraceId = queryMap["gTraceId"],
                institutionId = queryMap["institutionId"],
            )
        }
    }

    override fun routeCaller(): LinkRouteCaller<RestaurantSchoolMealsPageLinkModel> {
        return MaintainedRestaurantSchoolMealsRouteCaller()
    }

}
