/*
 * Shows the narrowest image tag here, 38 dp wide at the default 10 dp height, from one instance
 * built at construction.
 */
package com.ca.jalvabex.android.restaurant.detail.view.adapter.provider.discount

import ca.jalvabex.android.restaurant.R

class ChRestaurantPopularityDiscountTagProvider : ChRestaurantBaseDiscountTagProvider() {

    private val tagContent = ImageTagContent(
        imageRes = R.drawable.ic_discount_tag_popularity,
        widthDp = 38,
    )

    override fun getTagContent() = tagContent
}
