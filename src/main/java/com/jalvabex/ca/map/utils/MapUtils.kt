package com.jalvabex.ca.map.utils

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat

/**
 * Location checks and the system settings screens the map pages send the user to.
 */
object MapUtils {

    /**
     * True when the app holds a location permission (fine or coarse) and the phone's location
     * service is on; a null context can get nothing.
     */
    fun isCanGetCurrentLocation(context: Context?): Boolean {
        if (context == null) return false
        return hasLocationPermission(context) && isOpenPhoneLocationServer(context)
    }

    /** Whether the phone's location service is switched on. */
    fun isOpenPhoneLocationServer(context: Context?): Boolean {
        val locationManager = context?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
            ?: return false
        return LocationManagerCompat.isLocationEnabled(locationManager)
    }

    /** Opens the system location settings, where the location service is switched on. */
    fun startLocationServerSettingActivity(context: Context) {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        } else {
            startPermissionSettingActivity(context)
        }
    }

    /** Opens this app's page in the system settings, where its permissions are granted. */
    fun startPermissionSettingActivity(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .setData(Uri.fromParts("package", context.packageName, null))
        context.startActivity(intent)
    }

    private fun hasLocationPermission(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

    /** Receives one location lookup: its coordinates, or that it failed. */
    interface OnLoadLocationCompleteListener {
        fun onLoadComplete(latitude: Double, longitude: Double)
        fun onLoadFailed()
    }
}
