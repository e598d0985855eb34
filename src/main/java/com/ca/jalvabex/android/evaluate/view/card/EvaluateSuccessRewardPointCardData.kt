package com.ca.jalvabex.android.evaluate.view.card

/**
 * What the points card of the evaluate-success page shows: the platform points and the restaurant
 * points the review earned (display texts; a blank value hides its row).
 */
data class EvaluateSuccessRewardPointCardData(
    val platformPoints: String?,
    val restaurantPoint: String?
)
