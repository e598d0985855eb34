package ca.jalvabex.common.monitor

/**
 * A response body read for reporting without consuming it: its text and the length the response
 * declared (-1 when unknown).
 */
data class ResSafeModel(
    val body: String,
    val length: Long,
)
