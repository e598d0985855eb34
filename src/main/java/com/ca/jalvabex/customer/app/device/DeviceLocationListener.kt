package com.ca.jalvabex.customer.app.device

import com.ca.jalvabex.customer.manager.MapBoxManager

/**
 * Pushes the device info with the located position; when locating fails it is pushed without a
 * position.
 */
internal class DeviceLocationListener(
    private val listener: DeviceHelper.DeviceUploadListener?
) : MapBoxManager.MapBoxLocationCompletedListener {

    override fun onLocationSuccess(lat: Double, lng: Double) {
        DeviceHelper.pushDevice(lat.toString(), lng.toString(), listener)
    }

    override fun onLocationFailed() {
        DeviceHelper.pushDevice(null, null, listener)
    }
}
