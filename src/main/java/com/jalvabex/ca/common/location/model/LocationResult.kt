/*
 * Pairs an Android Location with its source, optional timestamp and client codes for passing
 * around and logging.
 */
package com.jalvabex.ca.common.location.model

import android.location.Location
import com.jalvabex.ca.common.location.findLocationClientByType
import com.jalvabex.ca.common.location.findLocationSourceByType

data class LocationResult(var location: Location, var type: Int, var timestamp: Long?, var client: Int) {
    fun getLocationProvider() = location.provider
    fun isMockLocation() = location.isMock
    override fun toString() = "${location},source:$type,${findLocationSourceByType(type)},timestamp:$timestamp,client:$client,${findLocationClientByType(client)}"
    /**
     * The copy shares the same Location object, so changing it shows in both.
     */
    fun clone() = LocationResult(location, type, timestamp, client)
}
