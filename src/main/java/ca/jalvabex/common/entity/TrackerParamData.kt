package ca.jalvabex.common.entity

/**
 * Tracking parameters of the signed-in user, added to the analytics events. timeStamp is when the
 * copy was cached (milliseconds), set by TrackerParamCacheUtil; it is not part of the reply.
 */
data class TrackerParamData(
    val params: Map<String, String>? = null,
    var timeStamp: Long? = null
)
