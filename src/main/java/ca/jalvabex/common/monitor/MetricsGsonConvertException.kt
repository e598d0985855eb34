package ca.jalvabex.common.monitor

/**
 * Reported when a response body could not be converted to its model; cause is the converter's
 * exception.
 */
class MetricsGsonConvertException(message: String, cause: Throwable) : Exception(message, cause)
