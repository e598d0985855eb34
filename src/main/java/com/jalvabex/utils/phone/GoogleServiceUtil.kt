/*
 * Asks GoogleApiAvailability for the device's Play services status and answers true only for
 * SUCCESS; a null context or any exception thrown by the check gives false.
 */
package com.jalvabex.utils.phone

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

object GoogleServiceUtil {

    /**
     * 设备上 Google Play 服务是否可用
     */
    @JvmStatic
    fun isGooglePlayServicesAvailable(context: Context?): Boolean {
        context ?: return false
        return try {
            GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
        } catch (e: Exception) {
            false
        }
    }
}
