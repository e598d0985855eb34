package com.ca.jalvabex.android.orders.common.additionalorder.presentation

import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean

/**
 * 加单列表内容状态。
 */
data class AdditionalOrderContentUiModel(
    val header: AdditionalOrderHeaderUiModel,
    val restaurants: List<MiniRestaurantItemBean> = emptyList(),
    val pursuitSessionId: String? = null,
    val restaurantBenefitDisplayType: AdditionalOrderBenefitDisplayType =
        AdditionalOrderBenefitDisplayType.DELIVERY
)
