package ca.jalvabex.common.monitor.exceptions

/**
 * A request whose whole duration passed the limit; the message names the slow phases (DNS,
 * connection, server).
 */
class TotalSlowRequestException(message: String) : SlowRequestException(message)
