package ca.jalvabex.common.monitor.exceptions

/**
 * Reported for an HTTP 5xx response.
 */
class HttpServerException(val httpCode: Int) : Exception("http server error, code: $httpCode")
