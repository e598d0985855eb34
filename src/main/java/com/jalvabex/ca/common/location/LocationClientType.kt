/*
 * Enumerates location client kinds, each tagged with an integer code.
 */
package com.jalvabex.ca.common.location

enum class LocationClientType(val type: Int) {
    GMS(1),
    HMS(2),
    SYS(0);
}
