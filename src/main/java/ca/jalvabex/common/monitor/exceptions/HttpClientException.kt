package ca.jalvabex.common.monitor.exceptions

/**
 * Reported for an HTTP 4xx response.
 */
class HttpClientException(val httpCode: Int) : Exception("http client error, code: $httpCode")
