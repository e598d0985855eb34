// Stand-in for the Mapbox Common SDK (com.mapbox.common), which no registry here serves:
// com.mapbox.common.location.Location, a device location fix.
package com.mapbox.common.location

class Location(val latitude: Double, val longitude: Double)
