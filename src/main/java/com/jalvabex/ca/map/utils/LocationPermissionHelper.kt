package com.jalvabex.ca.map.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import java.lang.ref.WeakReference

/**
 * Checks the location permission and, when it is missing and the context is an activity, asks
 * for it; the host forwards the result to [onRequestPermissionsResult].
 */
class LocationPermissionHelper(private val contextRef: WeakReference<Context>) {

    private var onPermissionGranted: ((Boolean) -> Unit)? = null
    private var onPermissionDenied: (() -> Unit)? = null

    /**
     * Granted already: onPermissionGranted(true) at once. Otherwise the permission is requested
     * from the activity, and the result comes through [onRequestPermissionsResult]; without an
     * activity to ask from, onPermissionGranted(false).
     */
    fun checkPermissions(onPermissionGranted: (Boolean) -> Unit, onPermissionDenied: () -> Unit) {
        val context = contextRef.get() ?: return
        if (isGranted(context)) {
            onPermissionGranted(true)
            return
        }
        val activity = context as? Activity
        if (activity == null) {
            onPermissionGranted(false)
            return
        }
        this.onPermissionGranted = onPermissionGranted
        this.onPermissionDenied = onPermissionDenied
        ActivityCompat.requestPermissions(activity, PERMISSIONS, REQUEST_CODE)
    }

    /**
     * A grant of either permission reports true. A refusal reports false, and if the user may
     * still be shown why the permission is needed, onPermissionDenied is called too.
     */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode != REQUEST_CODE) return
        val granted = grantResults.any { it == PackageManager.PERMISSION_GRANTED }
        onPermissionGranted?.invoke(granted)
        if (!granted) {
            val activity = contextRef.get() as? Activity
            if (activity != null && PERMISSIONS.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }) {
                onPermissionDenied?.invoke()
            }
        }
        onPermissionGranted = null
        onPermissionDenied = null
    }

    private fun isGranted(context: Context) = PERMISSIONS.any {
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }

    private companion object {
        const val REQUEST_CODE = 0x4C4F
        val PERMISSIONS = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        )
    }
}
