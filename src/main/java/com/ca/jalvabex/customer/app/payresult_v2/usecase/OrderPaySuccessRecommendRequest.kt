package com.ca.jalvabex.customer.app.payresult_v2.usecase

import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.usecase.PursuitRecommendRequest
import com.ca.jalvabex.customer.app.restaurantssearch.model.RecommendDiversionRequest

/**
 * The two requests the pay-success page's recommendations are loaded with at once: the
 * restaurants to order from again ("pursuit") and the diversion search.
 */
data class OrderPaySuccessRecommendRequest(
    val pursuitRecommendRequest: PursuitRecommendRequest,
    val diversionRequest: RecommendDiversionRequest
)
