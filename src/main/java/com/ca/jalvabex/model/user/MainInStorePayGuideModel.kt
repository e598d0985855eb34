package com.ca.jalvabex.model.user

/**
 * The guide laid over the page to point at the in-store pay card: the card's content and the y
 * position (px) the card sits at.
 */
data class MainInStorePayGuideModel(
    val inStorePayModel: UserMineInStorePayModel?,
    val positionY: Float,
)
