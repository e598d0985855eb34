package com.ca.jalvabex.customer.app.p_order.main.widgets

import com.mapbox.geojson.Point

/**
 *
 *  MapView 地图移动回调事件
 *
 */
interface OnMapMoveListener {
    fun onMapMove()
    /**
     * Delivers the center point plus the four corner points of the visible area.
     */
    fun onEnd(centerPoint: Point, northwest: Point, northeast: Point, southeast: Point, southwest: Point)
}
