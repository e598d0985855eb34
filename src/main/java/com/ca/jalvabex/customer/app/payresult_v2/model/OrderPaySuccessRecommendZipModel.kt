package com.ca.jalvabex.customer.app.payresult_v2.model

import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.model.PursuitRestWidgetBean
import com.ca.jalvabex.domain.restaurant.search.RecommendDiversionUIModuleBean

/**
 * Both recommendation answers of the pay-success page; a part whose request failed is null (the
 * pursuit widget) or empty (the diversion list).
 */
data class OrderPaySuccessRecommendZipModel(
    val pursuitRestModel: PursuitRestWidgetBean?,
    val diversionSearchModel: RecommendDiversionUIModuleBean?
)
