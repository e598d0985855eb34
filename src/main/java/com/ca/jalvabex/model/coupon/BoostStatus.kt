package com.ca.jalvabex.model.coupon

/**
 * State of the daily boost on the super coupon page; the names are the server's boostStatus values.
 */
enum class BoostStatus {
    /** Not started today. */
    NONE,

    /** Started and not yet finished. */
    IN_PROGRESS,

    /** Finished: the boosted coupon has been received. */
    COMPLETED,
}
