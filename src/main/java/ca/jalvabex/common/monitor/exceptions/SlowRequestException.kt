package ca.jalvabex.common.monitor.exceptions

/**
 * A request that took too long. Slow requests are reported without a stack trace, since the
 * trace says nothing about where the time went.
 */
open class SlowRequestException(message: String) : Exception(message)
