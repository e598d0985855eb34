/*
 * School meals link values; the caller reads only institutionId.
 */
package com.ca.jalvabex.customer.base.routes.impls

data class RestaurantSchoolMealsPageLinkModel(
    val rTraceId: String?,
    val gTraceId: String?,
    val institutionId: String?
)
