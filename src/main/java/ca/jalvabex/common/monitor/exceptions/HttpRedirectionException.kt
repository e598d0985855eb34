package ca.jalvabex.common.monitor.exceptions

/**
 * Reported for an HTTP 3xx response that reached the app.
 */
class HttpRedirectionException(val httpCode: Int) : Exception("http request redirection, code: $httpCode")
