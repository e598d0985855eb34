package ca.jalvabex.common.monitor.exceptions

/**
 * Reported for a response body of 1 MB or more; length is the body size in bytes.
 */
class LargeResponseException(val length: Long) : Exception("large response, length: $length")
