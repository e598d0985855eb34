/*
 * Shows the item's desc as text on the member background with the VIP icon visible, sharing
 * background and text color with the VIP text provider.
 */
package com.ca.jalvabex.android.restaurant.detail.view.adapter.provider.discount

import ca.jalvabex.android.restaurant.R

class ChRestaurantVipIconDiscountTagProvider : ChRestaurantBaseDiscountTagProvider() {

    private val tagContent = TextTagContent(
        backgroundRes = R.drawable.bg_ch_restaurant_coupon_discount_tag_member,
        textColorRes = R.color.common_color_9E5E00,
        iconRes = R.drawable.common_icon_vip_pure_color,
    )

    override fun getTagContent() = tagContent
}
