package com.jalvabex.ca.common.location.model

import android.location.Location
import com.jalvabex.ca.common.location.LocationClientType
import com.jalvabex.ca.common.location.LocationResultSource

/**
 * Wraps this fix as the result of the given source and client. The timestamp starts unset; the
 * compat layer fills it with the elapsed request time.
 */
fun Location.createLocationResult(source: LocationResultSource, type: LocationClientType): LocationResult {
    return LocationResult(this, source.type, null, type.type)
}
