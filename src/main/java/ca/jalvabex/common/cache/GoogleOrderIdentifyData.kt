package ca.jalvabex.common.cache

/**
 * Google food-ordering attribution kept by GoogleOrderTokenCacheUtil: the rwg token from the link
 * the user came in by and the merchant (store) it named. cacheTime is when it was received.
 */
data class GoogleOrderIdentifyData(
    val rwgToken: String,
    val merchantId: String?,
    val cacheTime: Long = System.currentTimeMillis()
) {

    companion object {
        /**
         * Attribution window of a Google order token, 30 days in milliseconds.
         */
        private const val MAX_VALIDITY = 30L * 24 * 60 * 60 * 1000
    }

    fun isExpired(): Boolean {
        return System.currentTimeMillis() - cacheTime > MAX_VALIDITY
    }
}
