/*
 * Holds a latitude/longitude pair that does not depend on the map SDK and can be passed between
 * Android components as a Parcelable, plus free functions for midpoint, bearing, great-circle
 * distance and bounding-box containment. The extension functions on LatLngCompat unpack both
 * coordinates and forward them to the raw-Double functions, so each calculation lives in one
 * place. Bearing is delegated to getAngle in LocationAngleBean.kt, and toPoint converts to a
 * Mapbox Point.
 */
package com.jalvabex.ca.map.model

import android.os.Parcelable
import com.mapbox.geojson.Point
import kotlinx.parcelize.Parcelize
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt


/**
 * 与地图 SDK 无关的经纬度
 */
@Parcelize
data class LatLngCompat(
    val latitude: Double,
    val longitude: Double
) : Parcelable {

    companion object {
        @JvmStatic
        fun fromLngLat(latitude: Double, longitude: Double): LatLngCompat {
            // The arguments are latitude then longitude, passed straight through in the
            // constructor's own order.
            return LatLngCompat(latitude, longitude)
        }
    }
}

fun LatLngCompat.toPoint(): Point {
    // Mapbox Point takes longitude first, so the two fields are swapped here.
    return Point.fromLngLat(this.longitude, this.latitude)
}

fun LatLngCompat.centerWithLocation(location: LatLngCompat): LatLngCompat {
    return getCenterLatLon(this, location)
}

fun LatLngCompat.angleWithLocation(location: LatLngCompat): Double {
    return angleLocation(latitude, longitude, location.latitude, location.longitude)
}

fun angleLocation(firstLat: Double, firstLng: Double, secondLat: Double, secondLng: Double): Double {
    return getAngle(LocationAngleBean(firstLng, firstLat), LocationAngleBean(secondLng, secondLat))
}

fun centerLocation(firstLat: Double, firstLng: Double, secondLat: Double, secondLng: Double): LatLngCompat {
    val x = firstLng - secondLng
    val y = firstLat - secondLat
    // Subtracting half the absolute difference from the larger value gives the arithmetic mean of
    // each axis, e.g. longitudes 10 and 4 give x = 6 and centerX = 10 - 3 = 7.
    val centerX = if (x > 0.0) {
        firstLng - (abs(x) / 2)
    } else {
        secondLng - (abs(x) / 2)
    }
    val centerY = if (y > 0.0) {
        firstLat - (abs(y) / 2)
    } else {
        secondLat - (abs(y) / 2)
    }
    // The constructor takes latitude first, so centerY goes first.
    return LatLngCompat(centerY, centerX)
}

fun getCenterLatLon(first: LatLngCompat, second: LatLngCompat): LatLngCompat {
    return centerLocation(first.latitude, first.longitude, second.latitude, second.longitude)
}

/*
* 距离计算API：返回两个坐标间距离（千米）
*/
fun getLocationDistance(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
    // This is the haversine formula on a sphere of radius 6378.137 km, where a and b are the
    // latitude and longitude differences in radians.
    var radLat1 = lat1 * PI / 180.0
    val radLat2 = lat2 * PI / 180.0
    val a = radLat1 - radLat2
    val b = lng1 * PI / 180.0 - lng2 * PI / 180.0
    return 2 * asin(
        sqrt(
            sin(a / 2).pow(2) +
                    cos(radLat1) * cos(radLat2) * sin(b / 2).pow(2),
        ),
    ) * 6378.137
}

fun LatLngCompat.distanceToLocation(location: LatLngCompat): Double {
    return getLocationDistance(latitude, longitude, location.latitude, location.longitude)
}

fun LatLngCompat.isIncludingBounds(locationList: List<LatLngCompat>): Boolean {

    // Starting from inverted extremes lets the first element set all four bounds. With an empty
    // list minLat stays 90 and maxLat stays -90, so the latitude range is empty and the result is
    // false.
    var minLat = 90.0
    var maxLat = -90.0
    var minLng = Double.MAX_VALUE
    var maxLng = -Double.MAX_VALUE

    locationList.forEach {
        val lat = it.latitude
        val lng = it.longitude

        minLat = minLat.coerceAtMost(lat)
        minLng = minLng.coerceAtMost(lng)
        maxLat = maxLat.coerceAtLeast(lat)
        maxLng = maxLng.coerceAtLeast(lng)
    }

    // Check if self is included in bounds
    return this.latitude in minLat..maxLat && this.longitude in minLng..maxLng
}
