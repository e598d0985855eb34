package com.ca.jalvabex.customer.app.evaluate.card

/**
 * Size of a [PublishEvaluateRatingView] row: BIG for the overall rating, SMALE for the others.
 */
enum class PublishEvaluateRatingStyle {
    BIG,
    SMALE
}
