package ca.jalvabex.common.monitor.exceptions

/**
 * Reported when a successful HTTP response carries a business code other than success.
 */
class BusinessResponseException(val code: Int, val msg: String?) : Exception("business error, code: $code, msg: $msg")
