/*
 * Decides which image-footer overlay a recommended item shows. A non-blank tag title always wins.
 * The sales overlay appears only when there is no such title and the description is non-empty.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank

fun resolveRecommendGoodImageFooterState(
    bottomRightTagTitle: String?,
    recommendedDesc: String?,
): RecommendGoodImageFooterState {
    // Blank titles become null, so "   " counts as no tag.
    val visibleBottomRightTagTitle = bottomRightTagTitle?.takeIf { it.isNotNullOrEmptyOrBlank() }
    return RecommendGoodImageFooterState(
        bottomRightTagTitle = visibleBottomRightTagTitle,
        showBottomRightTag = visibleBottomRightTagTitle != null,
        showSalesOverlay = visibleBottomRightTagTitle == null && !recommendedDesc.isNullOrEmpty(),
    )
}
