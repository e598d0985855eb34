package ca.jalvabex.common.monitor

/**
 * Reported when converting a response body took longer than the limit.
 */
class MetricsGsonConvertTimeOutException(message: String) : Exception(message)
