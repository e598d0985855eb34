package com.jalvabex.ca.map.model

/**
 * 地图上的一个经纬度点
 */
data class MapLatLng(
    val latitude: Double,
    val longitude: Double
)
