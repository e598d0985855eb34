/*
 * Pairs a pursuit benefit with optional countdown, action text and discount HTML plus display
 * flags; only the benefit has no default.
 */
package com.ca.jalvabex.android.orders.common.views

import com.ca.jalvabex.model.restaurant.detail.MiniShopCartPursuitBenefitBean

data class AdditionalOrderPursuitBenefitUiModel(
    val benefit: MiniShopCartPursuitBenefitBean,
    val countdown: AdditionalOrderPursuitCountdownData? = null,
    val roundTopCorners: Boolean = false,
    val actionText: String? = null,
    val showWithoutMessage: Boolean = false,
    val additionalDiscountHtml: String? = null,
)
