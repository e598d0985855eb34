package com.ca.jalvabex.android.evaluate.view.card

/**
 * What the title card of the evaluate-publish page shows: the title (blank shows the default
 * publish title) and the platform and restaurant reward texts (a blank value hides its line).
 */
data class EvaluatePublishPageTitleCardData(
    val title: String?,
    val platformRewardDesc: String?,
    val restaurantRewardDesc: String?
)
