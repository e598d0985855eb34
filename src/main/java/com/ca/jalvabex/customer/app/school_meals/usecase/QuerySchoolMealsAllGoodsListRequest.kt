package com.ca.jalvabex.customer.app.school_meals.usecase

import ca.jalvabex.common.base.request.BaseRequest
import com.ca.jalvabex.model.restaurant.shool_meals.SchoolMealsDeliveryScheduleInfo

/**
 * The goods of all the given delivery schedules of a school's meals, each loaded page by page.
 */
data class QuerySchoolMealsAllGoodsListRequest(
    val institutionId: String?,
    val shippingType: String?,
    val cartId: String?,
    val sessionId: String?,
    val deliveryScheduleList: List<SchoolMealsDeliveryScheduleInfo>,
    val rTraceId: String?
) : BaseRequest()
