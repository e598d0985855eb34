// Stand-in for the Mapbox Common SDK (com.mapbox.common), which no registry here serves:
// com.mapbox.common.location.GetLocationCallback, which receives one location fix or null.
package com.mapbox.common.location

fun interface GetLocationCallback {
    fun run(location: Location?)
}
