/*
 * Supplies a single image tag 92 dp wide and 10 dp high by default; getTagContent returns the same
 * instance each time.
 */
package com.ca.jalvabex.android.restaurant.detail.view.adapter.provider.discount

import ca.jalvabex.android.restaurant.R

class ChRestaurantHotEatDiscountTagProvider : ChRestaurantBaseDiscountTagProvider() {

    private val tagContent = ImageTagContent(
        imageRes = R.drawable.xhs_must_eat_label_simple_img,
        widthDp = 92,
    )

    override fun getTagContent() = tagContent
}
