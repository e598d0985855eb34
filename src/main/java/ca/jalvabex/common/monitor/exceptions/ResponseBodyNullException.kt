package ca.jalvabex.common.monitor.exceptions

/**
 * Reported when a text response has no body.
 */
class ResponseBodyNullException : Exception("response body is null")
