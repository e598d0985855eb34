/*
 * Adapts a Mapbox location lookup to the map listener: a delivered location reports its latitude
 * and longitude, while a null one reports failure.
 */
package com.jalvabex.ca.map.utils

import com.mapbox.common.location.GetLocationCallback
import com.mapbox.common.location.Location

class CurrentLocationCallback(val listener: MapUtils.OnLoadLocationCompleteListener) : GetLocationCallback {

    override fun run(location: Location?) {
        if (location != null) {
            listener.onLoadComplete(location.latitude , location.longitude)
        } else {
            listener.onLoadFailed()
        }
    }
}
