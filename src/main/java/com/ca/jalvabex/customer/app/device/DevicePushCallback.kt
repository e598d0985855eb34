package com.ca.jalvabex.customer.app.device

import com.ca.jalvabex.domain.DeviceUtils

/**
 * Takes the encrypted device info and uploads it.
 */
internal class DevicePushCallback(
    private val listener: DeviceHelper.DeviceUploadListener?
) : DeviceUtils.EncryptCallback {

    override fun result(data: String) {
        DeviceHelper.uploadDevice(data, listener)
    }
}
