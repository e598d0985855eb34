/*
 * Requests fine and coarse location permission through FTPermissionManager, with the address
 * rationale text. When the permission is granted while the device location service is off, it
 * opens the location source settings. One instance is created lazily under synchronization and
 * shared through getInstance.
 */
package com.ca.jalvabex.customer.app.mainv2.utils

import android.Manifest
import android.content.Intent
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.manager.PermissionManager
import com.jalvabex.ca.permission.FTPermissionManager
import com.jalvabex.ca.permission.dialog.OnRequestPermissionListener
import com.jalvabex.ca.permission.model.LocationData
import com.jalvabex.ca.permission.model.PermissionData

/**
 * 类描述：定位权限申请工具类
 */
class LocationPermissionUtils private constructor() {

    companion object {
        private val sInstance: LocationPermissionUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            LocationPermissionUtils()
        }

        @JvmStatic
        fun getInstance(): LocationPermissionUtils = sInstance
    }

    /**
     * Asks for the location permissions; once they are granted and the device location service
     * is still off, opens the system's location source settings. [onComplete] runs after the
     * request has finished, granted or not.
     */
    fun getLocationPermission(activity: FragmentActivity, onComplete: () -> Unit) {
        // A new FTPermissionManager is created for each call, and it works on the activity's
        // support fragment manager.
        FTPermissionManager().request(
            activity.supportFragmentManager,
            LocationData(
                permissions = arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                ),
                contentRationale = activity.getString(R.string.address_location_permission_dialog_content)
            ),
            object : OnRequestPermissionListener {
                override fun onSuccess(data: PermissionData) {
                    // A granted permission gives no position while the location service is off, so
                    // the user is sent to switch it on. Launching that screen does not wait for
                    // the user to come back.
                    if (!PermissionManager.isOpenLocationServer(activity)) {
                        activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                    }
                }

                // The PermissionData is not passed on, so a caller that needs the outcome checks
                // the permission state itself.
                override fun onComplete(data: PermissionData) {
                    onComplete()
                }
            }
        )
    }
}
