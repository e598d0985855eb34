package com.ca.jalvabex.customer.widget

/**
 * The radius of each corner of a [RoundCornerLayout], in dp; 0 leaves a corner square.
 */
data class CornerRadius(
    val leftTopRadius: Float = 0f,
    val rightTopRadius: Float = 0f,
    val rightBottomRadius: Float = 0f,
    val leftBottomRadius: Float = 0f
)
