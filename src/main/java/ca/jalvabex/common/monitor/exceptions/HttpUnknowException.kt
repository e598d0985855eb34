package ca.jalvabex.common.monitor.exceptions

/**
 * Reported for a failed HTTP status outside 300-599.
 */
class HttpUnknowException(val httpCode: Int) : Exception("http unknow error, code: $httpCode")
