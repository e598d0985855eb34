/*
 * Starts the school meals restaurant page from a link, passing only institutionId; the model's
 * rTraceId and gTraceId are not passed on.
 */
package com.ca.jalvabex.customer.base.routes.impls

import com.ca.jalvabex.customer.app.school_meals.SchoolMealsRestaurantActivity
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller
import com.ca.jalvabex.domain.logic.route.RouteExternalBundle
import com.ca.jalvabex.domain.logic.route.context.RouteContext

/**
 * Opens the school meals restaurant page of the link's institution.
 */
class MaintainedRestaurantSchoolMealsRouteCaller : LinkRouteCaller<RestaurantSchoolMealsPageLinkModel>() {
    override fun call(
        context: RouteContext<*>,
        link: String,
        bundle: RouteExternalBundle?,
        params: RestaurantSchoolMealsPageLinkModel?
    ) {
        // There is no null guard here: a null params still launches the page, with a null
        // institutionId.
        SchoolMealsRestaurantActivity.launch(context.context, params?.institutionId)
    }
}
