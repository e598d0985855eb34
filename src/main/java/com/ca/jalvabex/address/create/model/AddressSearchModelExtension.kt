package com.ca.jalvabex.address.create.model

import com.ca.jalvabex.model.address.AddressSearchModel
import com.jalvabex.ca.map.model.LatLngCompat
import com.jalvabex.ca.map.model.toPoint
import com.mapbox.geojson.Point

/**
 * The address's coordinate for the map. A missing or unparsable latitude or longitude counts as
 * 0.0, as the address pages do when they read location.
 */
val AddressSearchModel.latLng: LatLngCompat
    get() = LatLngCompat(
        location?.lat?.toDoubleOrNull() ?: 0.0,
        location?.lon?.toDoubleOrNull() ?: 0.0
    )

/**
 * The same coordinate as a map point (longitude first).
 */
val AddressSearchModel.point: Point
    get() = latLng.toPoint()
