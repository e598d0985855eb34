/*
 * Shows an image tag only 52 dp wide at the default 10 dp height, held in one instance reused for
 * every bind.
 */
package com.ca.jalvabex.android.restaurant.detail.view.adapter.provider.discount

import ca.jalvabex.android.restaurant.R

class ChRestaurantMembershipMonthDiscountTagProvider : ChRestaurantBaseDiscountTagProvider() {

    private val tagContent = ImageTagContent(
        imageRes = R.drawable.ic_discount_tag_membership_month,
        widthDp = 52,
    )

    override fun getTagContent() = tagContent
}
