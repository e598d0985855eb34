/*
 * Precomputes radian coordinates and local Earth radii for one point, which getAngle uses to turn
 * two points into an angle in degrees.
 */
package com.jalvabex.ca.map.model

import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan
import kotlin.math.cos

/**
 * 计算方位角用的坐标：lng/lat 为度，m_RadLo/m_RadLa 为弧度，
 * ec 为该纬度处的地球半径（在赤道半径与极半径之间按纬度线性取值），ed 为该纬度圈的半径
 */
class LocationAngleBean(val lng: Double, val lat: Double) {
    val m_RadLo: Double = lng * PI / 180.0
    val m_RadLa: Double = lat * PI / 180.0
    /**
     * Latitude 0 yields the equatorial radius and latitude 90 the polar radius, e.g. latitude 45
     * gives 6367431.0.
     */
    val ec: Double = POLAR_RADIUS + (EQUATOR_RADIUS - POLAR_RADIUS) * (90.0 - lat) / 90.0
    val ed: Double = ec * cos(m_RadLa)

    private companion object {
        const val EQUATOR_RADIUS = 6378137.0
        const val POLAR_RADIUS = 6356725.0
    }
}

/*
* 角度计算API：返回两个坐标(纬经度)角度
*/
fun getAngle(A: LocationAngleBean, B: LocationAngleBean): Double {
    // When the latitudes are equal the denominator is zero, so the ratio becomes infinite and atan
    // gives 90.
    var angle = atan(abs((B.m_RadLo - A.m_RadLo) * A.ed / ((B.m_RadLa - A.m_RadLa) * A.ec))) * 180.0 / PI
    val dx = B.lng - A.lng
    val dy = B.lat - A.lat
    // 判断象限
    if (dx > 0 && dy <= 0) {
        angle = 90 - angle + 90
    } else if (dx <= 0 && dy < 0) {
        angle += 180
    } else if (dx < 0 && dy >= 0) {
        angle = 270 + (90 - angle)
    }
    // Traced through the branches: due north returns 90, due east 180, due south 270 and due west
    // 360.
    return angle + 90
}
