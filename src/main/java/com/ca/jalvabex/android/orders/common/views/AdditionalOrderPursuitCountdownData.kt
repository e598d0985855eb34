/*
 * Holds countdown inputs in milliseconds, and fromPeriod derives the start time from an end time
 * and a duration.
 */
package com.ca.jalvabex.android.orders.common.views

data class AdditionalOrderPursuitCountdownData(
    val pursuitSessionId: String?,
    val expireAt: Long?,
    val serverTimeMillis: Long,
    val startAt: Long? = null,
) {
    companion object {
        /**
         * startAt is end minus duration only when both are positive, so end 1,000,000 and duration
         * 600,000 give 400,000. Otherwise startAt is null, while expireAt keeps the end as given.
         */
        fun fromPeriod(
            pursuitSessionId: String?,
            endTimeMillis: Long?,
            durationMillis: Long?,
            serverTimeMillis: Long,
        ): AdditionalOrderPursuitCountdownData {
            return AdditionalOrderPursuitCountdownData(
                pursuitSessionId = pursuitSessionId,
                expireAt = endTimeMillis,
                serverTimeMillis = serverTimeMillis,
                startAt = if (
                    endTimeMillis != null &&
                    endTimeMillis > 0L &&
                    durationMillis != null &&
                    durationMillis > 0L
                ) {
                    endTimeMillis - durationMillis
                } else {
                    null
                },
            )
        }
    }
}
