package com.ca.jalvabex.model.restaurant.search

/**
 * 星级条的取值：按半星向下取整，并限制在 0 到 5 之间。
 * 例如 4.8 -> 4.5，4.2 -> 4.0；null 或负数为 0。
 */
fun formatRatingData(targetValue: Float?): Float {
    val value = (targetValue ?: 0f).coerceIn(0f, MAX_RATING)
    return (value * 2).toInt() / 2f
}

private const val MAX_RATING = 5f
