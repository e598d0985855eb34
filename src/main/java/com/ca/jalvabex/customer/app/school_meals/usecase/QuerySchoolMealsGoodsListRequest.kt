package com.ca.jalvabex.customer.app.school_meals.usecase

import ca.jalvabex.common.base.request.BaseRequest

/**
 * One page of the goods of one school meal delivery schedule; [sessionId] continues the
 * previous page. The schedule's name, delivery window and whether it can be ordered travel along
 * to build its rows.
 */
data class QuerySchoolMealsGoodsListRequest(
    val institutionId: String?,
    val shippingType: String?,
    val cartId: String?,
    val sessionId: String?,
    val scheduleId: String?,
    val restaurantId: String?,
    val deliveryStartTime: Long?,
    val scheduleName: String?,
    val deliveryEndTime: Long?,
    val commitOrderStatus: Boolean
) : BaseRequest()
