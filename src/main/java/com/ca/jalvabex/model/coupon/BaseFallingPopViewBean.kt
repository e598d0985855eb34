package com.ca.jalvabex.model.coupon

/**
 * What every falling pop view reply carries for the helper that polls and shows them: the id of
 * the pop (none to show when blank) and [countdown], the time (millis) of the next poll.
 */
abstract class BaseFallingPopViewBean {

    abstract val id: String?

    abstract val countdown: Long?

    /**
     * Millis to wait before showing; set on the client, not read from the reply.
     */
    @Transient
    var delayShowTime: Long = 0L

    /**
     * Millis left until [countdown]: negative once it has passed, 0 without a countdown.
     */
    val diffTime: Long
        get() = countdown?.let { it - System.currentTimeMillis() } ?: 0L
}
