/*
 * Two null-safe checks used before locating the user: whether the device location setting is on,
 * and whether one permission is granted.
 */
package com.ca.jalvabex.address.change.utils

import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager

import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat

/**
 * 定位服务与定位权限的检查
 */
object PermissionUtil {

    /**
     * 系统定位服务是否打开；没有 context 时按未打开处理
     */
    fun isOpenedLocationServer(context: Context?): Boolean {
        // A failed cast, for example when no location service is returned, also gives false.
        val locationManager =
            context?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        return LocationManagerCompat.isLocationEnabled(locationManager)
    }

    /**
     * 是否已获得权限；没有 context 时按未获得处理
     */
    fun isHavePermissions(context: Context?, permission: String): Boolean {
        context ?: return false
        // Only PERMISSION_GRANTED counts as granted; any other result gives false.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }
}
