/*
 * Maps HTTP statuses to outcomes: 2xx succeeds; 408, 429, 5xx, 0 and negative values retry; any
 * other positive status, such as 413, is discarded.
 */
package io.sentry.flutter

internal data class EnvelopeResponse(val status: Int, val retryAfter: String? = null, val rateLimits: String? = null) {
    val disposition: EnvelopeDisposition
        get() = when (status) {
            in 200..299 -> EnvelopeDisposition.SUCCESS
            408, 429, in 500..599, 0 -> EnvelopeDisposition.RETRY
            else -> if (status > 0) EnvelopeDisposition.DISCARD else EnvelopeDisposition.RETRY
        }
}
