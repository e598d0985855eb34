package com.ca.jalvabex.android.vip.mine.card

/**
 * Values for a progress display, with current placed between min and max.
 */
data class MineVipProgressData(
    val title: String?,
    val min: Int,
    val max: Int,
    val current: Int
)
