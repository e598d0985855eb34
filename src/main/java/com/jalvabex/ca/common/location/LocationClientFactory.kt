/*
 * Picks a location client by probing the device at each call. Google Play services is tried first,
 * then HMS Core, and the platform's own location service is the fallback.
 */
package com.jalvabex.ca.common.location

import android.content.Context
import android.content.pm.PackageManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.jalvabex.ca.common.location.client.AndroidLocationClientImpl
import com.jalvabex.ca.common.location.client.GMSLocationClientImpl
import com.jalvabex.ca.common.location.client.HMSLocationClientImpl

/**
 * 根据设备上可用的定位服务选择定位客户端：
 * Google Play 服务可用时用 GMS，否则装有华为 HMS Core 时用 HMS，都没有时用系统定位。
 */
internal class LocationClientFactory {

    fun getLocationClient(context: Context): LocationClient {
        // The order matters: a device with both Play services and HMS Core gets the GMS client.
        // Each call builds a new client instance.
        return when {
            isGmsAvailable(context) -> GMSLocationClientImpl(context)
            isHmsAvailable(context) -> HMSLocationClientImpl(context)
            else -> AndroidLocationClientImpl(context)
        }
    }

    private fun isGmsAvailable(context: Context): Boolean {
        return try {
            // Any status other than SUCCESS, such as missing, outdated or disabled, counts as
            // unavailable. An exception thrown by the check is treated the same way.
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
        } catch (e: Exception) {
            false
        }
    }

    private fun isHmsAvailable(context: Context): Boolean {
        return try {
            // Only the package's presence is checked, not its version or state. The returned
            // package info is discarded.
            context.packageManager.getPackageInfo(HMS_CORE_PACKAGE, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    private companion object {
        /** HMS Core 的包名 */
        const val HMS_CORE_PACKAGE = "com.huawei.hwid"
    }
}
