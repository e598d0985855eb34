package ca.jalvabex.common.monitor.exceptions

/**
 * Reported when a text response body cannot be parsed as JSON.
 */
class ResponseBodyTypeException : Exception("response body is not json")
