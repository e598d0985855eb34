package com.jalvabex.ca.common.location

/**
 * The client with this numeric type, or null for an unknown one; used in log and error texts.
 */
fun findLocationClientByType(type: Int): LocationClientType? {
    return LocationClientType.values().firstOrNull { it.type == type }
}

/**
 * The result source with this numeric type, or null for an unknown one.
 */
fun findLocationSourceByType(type: Int): LocationResultSource? {
    return LocationResultSource.values().firstOrNull { it.type == type }
}
