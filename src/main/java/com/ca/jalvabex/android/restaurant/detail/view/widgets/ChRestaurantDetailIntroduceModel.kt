/*
 * Holds the display data for a restaurant introduction as nullable strings and beans, so a caller
 * can build it from partial data.
 */
package com.ca.jalvabex.android.restaurant.detail.view.widgets

import com.ca.jalvabex.model.common.PromptTipEntity
import com.ca.jalvabex.model.restaurant.detail.GloryInfoBean
import com.ca.jalvabex.model.restaurant.detail.PricingFeeInfoBean
import com.ca.jalvabex.model.restaurant.detail.ShippingTypeInfoBean

/**
 * Every field except isPreferredRestaurant has no default and must be passed;
 * isPreferredRestaurant is false when omitted. isShowPricingFeeInfo is a nullable Boolean, so null
 * is a separate state from true and false.
 */
data class ChRestaurantDetailIntroduceModel(
    val restaurantName: String?,
    val restaurantLogo: String?,
    val rate: String?,
    val monthSaleInfo: String?,
    val shippingTypeInfo: ShippingTypeInfoBean?,
    val gloryInfo: GloryInfoBean?,
    val pricingFeeInfo: PricingFeeInfoBean?,
    val isShowPricingFeeInfo: Boolean?,
    val disclosureComplianceInfo: PromptTipEntity?,
    val isPreferredRestaurant: Boolean = false
)
