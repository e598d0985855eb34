/*
 * Shows an image tag 95 dp wide at the base class's default 10 dp height, returning one shared
 * content instance on every bind.
 */
package com.ca.jalvabex.android.restaurant.detail.view.adapter.provider.discount

import ca.jalvabex.android.restaurant.R

class ChRestaurantEntrantDiscountTagProvider : ChRestaurantBaseDiscountTagProvider() {

    private val tagContent = ImageTagContent(
        imageRes = R.drawable.ic_discount_tag_new_pupil,
        widthDp = 95,
    )

    override fun getTagContent() = tagContent
}
