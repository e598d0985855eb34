/*
 * Copies the fields of a GesturesSetting onto the Mapbox GesturesPlugin inside one updateSettings
 * block, so the map's touch handling follows the config each time toSetting is called.
 */
package com.jalvabex.ca.map.delegate

import com.jalvabex.ca.map.setting.GesturesSetting
import com.mapbox.maps.plugin.gestures.GesturesPlugin

class MapboxGesturesSettingDelegate(
    plugin: GesturesPlugin,
) : MapBoxSettingDelegate<GesturesPlugin, GesturesSetting>(plugin) {

    /**
     * Applies the whole config at once and does not merge it with earlier calls. The only
     * exception is a null focalPoint, which keeps the previous value.
     */
    override fun toSetting(config: GesturesSetting) {
        getPlugin().updateSettings {
            rotateEnabled = config.rotateEnabled
            pinchToZoomEnabled = config.pinchToZoomEnabled
            scrollEnabled = config.scrollEnabled
            simultaneousRotateAndPinchToZoomEnabled = config.simultaneousRotateAndPinchToZoomEnabled
            pitchEnabled = config.pitchEnabled
            scrollMode = config.scrollMode
            doubleTapToZoomInEnabled = config.doubleTapToZoomInEnabled
            doubleTouchToZoomOutEnabled = config.doubleTouchToZoomOutEnabled
            quickZoomEnabled = config.quickZoomEnabled
            // A null focalPoint leaves the plugin's existing focal point in place rather than
            // clearing it, while every other field is overwritten unconditionally.
            config.focalPoint?.let { focalPoint = it }
            pinchToZoomDecelerationEnabled = config.pinchToZoomDecelerationEnabled
            rotateDecelerationEnabled = config.rotateDecelerationEnabled
            scrollDecelerationEnabled = config.scrollDecelerationEnabled
            increaseRotateThresholdWhenPinchingToZoom = config.increaseRotateThresholdWhenPinchingToZoom
            increasePinchToZoomThresholdWhenRotating = config.increasePinchToZoomThresholdWhenRotating
            zoomAnimationAmount = config.zoomAnimationAmount
            pinchScrollEnabled = config.pinchScrollEnabled
        }
    }
}
