/*
 * Holds the notice text and pricing-and-fees values that RestaurantDetailChNoticeView binds; every
 * field except the flag may be null.
 */
package com.ca.jalvabex.android.restaurant.detail.view.widgets

import com.ca.jalvabex.model.common.PromptTipEntity

data class RestaurantDetailChNoticeViewData constructor(
    val notice: String?,
    val pricingAndFeesTitle: String?,
    val pricingAndFeesPrompt: PromptTipEntity?,
    val isDisplayPricingAndFees: Boolean
)
