/*
 * Shows the item's desc as text on the promo background in its own text color, with no icon
 * because iconRes keeps its null default.
 */
package com.ca.jalvabex.android.restaurant.detail.view.adapter.provider.discount

import ca.jalvabex.android.restaurant.R

class ChRestaurantPromoDiscountTagProvider : ChRestaurantBaseDiscountTagProvider() {

    private val tagContent = TextTagContent(
        backgroundRes = R.drawable.bg_ch_restaurant_coupon_discount_tag_promo,
        textColorRes = R.color.common_color_FF4D4F
    )

    override fun getTagContent() = tagContent
}
