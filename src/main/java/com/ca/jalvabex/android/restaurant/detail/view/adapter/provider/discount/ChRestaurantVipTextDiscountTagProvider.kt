/*
 * Matches the VIP icon provider's background and text color but sets iconRes to null, so
 * bindTextTag hides the icon and shows only desc.
 */
package com.ca.jalvabex.android.restaurant.detail.view.adapter.provider.discount

import ca.jalvabex.android.restaurant.R

class ChRestaurantVipTextDiscountTagProvider : ChRestaurantBaseDiscountTagProvider() {

    private val tagContent = TextTagContent(
        backgroundRes = R.drawable.bg_ch_restaurant_coupon_discount_tag_member,
        textColorRes = R.color.common_color_9E5E00,
        iconRes = null,
    )

    override fun getTagContent() = tagContent

}
