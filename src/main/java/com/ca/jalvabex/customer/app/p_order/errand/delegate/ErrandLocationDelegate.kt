/*
 * Obtains the device's latitude and longitude once and passes them to the callbacks given to
 * startLocation. The flow first checks that the location service is on; if it is off, a dialog
 * offers the system location settings, and returning from there restarts the flow. It then
 * requests fine and coarse location permission. A grant fetches the location, and a denial opens
 * this app's details settings, where permissions are checked again on return. Both callbacks are
 * kept in fields that every later asynchronous step reads. The two settings launchers are
 * registered at construction, so the delegate must be created before the activity reaches STARTED,
 * as the Activity Result API requires.
 */
package com.ca.jalvabex.customer.app.p_order.errand.delegate

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import ca.jalvabex.common.ktx.showDoubleButtonDialog
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.manager.PermissionManager
import com.jalvabex.ca.common.location.LocationClientCompat
import com.jalvabex.ca.common.location.model.LocationResult
import com.jalvabex.ca.permission.FTPermissionManager
import com.jalvabex.ca.permission.dialog.OnRequestPermissionListener
import com.jalvabex.ca.permission.model.LocationData
import com.jalvabex.ca.permission.model.PermissionData
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.android.schedulers.AndroidSchedulers

internal class ErrandLocationDelegate(
    private val activity: FragmentActivity
) : ErrandLocationInterface {

    /**
     * Receives latitude first, then longitude. It is null until startLocation runs, so any result
     * that arrives earlier is dropped.
     */
    private var mSuccessBlock: ((Double, Double) -> Unit)? = null
    /**
     * Runs when the dialog is declined, when the location stream errors, or when the user returns
     * from settings with the service or the permissions still off.
     */
    private var mFailedBlock: (() -> Unit)? = null

    private fun setLocationListener(
        successBlock: (Double, Double) -> Unit,
        failedBlock: () -> Unit
    ): ErrandLocationDelegate {
        this.mSuccessBlock = successBlock
        this.mFailedBlock = failedBlock
        return this
    }

    /**
     * The callbacks are stored before the flow starts because the dialog, listener and launchers
     * read the fields later. A second call replaces the callbacks of a pending one.
     */
    override fun startLocation(successBlock: (Double, Double) -> Unit, failedBlock: () -> Unit) {
        setLocationListener(successBlock, failedBlock)
        startLocation()
    }

    /**
     * 开始定位
     */
    private fun startLocation() {
        val isOpenLocation =
            PermissionManager.isOpenLocationServer(activity)
        // If the service is off, confirming the dialog leads to the settings screen, and the
        // launcher's result calls startLocation again, so this check repeats.
        if (!isOpenLocation) {
            displayPermissionSettingDialog(activity) {
                startLocationServiceSetting()
            }
            return
        }
        requestLocationPermission(activity, requestPermissionListener)
    }

    /**
     * 获取当前定位
     */
    private fun getCurrentLocation() {
        // The results are delivered on the main thread. AutoDispose ends the subscription at the
        // lifecycle event opposite to the one current when it subscribed, for example ON_PAUSE
        // when subscribed while resumed. After that, neither callback runs.
        LocationClientCompat.getInstance()
            .getCurrentLocation()
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(
                AutoDispose.autoDisposable<LocationResult>(
                    AndroidLifecycleScopeProvider.from(
                        activity
                    )
                )
            )
            .subscribe(
                { location ->
                    mSuccessBlock?.invoke(location.location.latitude, location.location.longitude)
                },
                {
                    // Any stream error becomes a plain failure, and the throwable is not passed
                    // on.
                    mFailedBlock?.invoke()
                }
            )
    }

    /**
     * 权限监听结果
     */
    private val requestPermissionListener =
        object : OnRequestPermissionListener {
            // This only forwards to the default implementation and adds no behaviour.
            override fun onComplete(data: PermissionData?) {
                super.onComplete(data)
            }

            override fun onSuccess(data: PermissionData) {
                super.onSuccess(data)
                getCurrentLocation()
            }

            // A denial does not fail at once. It sends the user to the app settings, and failure
            // is reported only if the permissions are still missing on return.
            override fun onFailed(data: PermissionData, code: Int, msg: String?) {
                super.onFailed(data, code, msg)
                startAppLocationPermissionSetting()
            }
        }

    private fun requestLocationPermission(
        activity: FragmentActivity,
        listener: OnRequestPermissionListener
    ) {
        //权限申请
        val manager = FTPermissionManager()
        // Both permissions are requested together, and the rationale text reuses the dialog
        // content string.
        manager.request(
            activity.supportFragmentManager,
            LocationData(
                permissions = arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                ),
                contentRationale = activity.getString(R.string.address_location_permission_dialog_content)
            ),
            listener
        )
    }

    /**
     * 跳转到定位服务开启设置界面
     */
    private fun startLocationServiceSetting() {
        startLocationServerSettingLauncher.launch(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }

    @SuppressLint("QueryPermissionsNeeded")
    fun startAppLocationPermissionSetting() {
        val intent = Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // The "package" URI with this app's package name makes the details screen open for
            // this app itself.
            data = Uri.fromParts("package", activity.packageName, null)
        }
        startAppLocationPermissionLauncher.launch(intent)
    }

    private val startLocationServerSettingLauncher: ActivityResultLauncher<Intent> =
        activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            result.resultCode
            result.data
            // The result code and data are ignored, so only the service state after returning
            // decides. If the service is now on, the whole flow reruns, including the permission
            // request.
            if (PermissionManager.isOpenLocationServer(activity)) {
                startLocation()
            } else {
                mFailedBlock?.invoke()
            }
        }

    private val startAppLocationPermissionLauncher: ActivityResultLauncher<Intent> =
        activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            result.resultCode
            result.data
            // Both permissions must be held, and if either one is missing the flow fails. The
            // location service is not checked again on this path.
            if (
                PermissionManager.isHavePermissions(android.Manifest.permission.ACCESS_FINE_LOCATION) &&
                PermissionManager.isHavePermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION)
            ) {
                getCurrentLocation()
            } else {
                mFailedBlock?.invoke()
            }
        }

    private fun displayPermissionSettingDialog(
        activity: FragmentActivity,
        openBlock: () -> Unit
    ) {
        val cancelText: String = activity.getString(R.string.address_location_permission_dialog_disallow)
        val confirmText: String = activity.getString(R.string.address_location_permission_dialog_allow)
        val permissionContent: String =
            activity.getString(R.string.address_location_permission_dialog_content)
        // Both buttons dismiss the dialog first. Cancel reports failure, and confirm runs
        // openBlock.
        permissionContent.showDoubleButtonDialog(
            activity,
            activity.getString(R.string.address_location_permission_prompt_layout_title),
            cancelText = cancelText,
            confirmText = confirmText,
            cancelBlock = { _, dialog ->
                dialog?.dismiss()
                mFailedBlock?.invoke()
            },
            confirmBlock = { _, dialog ->
                dialog?.dismiss()
                openBlock()
            }
        ).showDialog()
    }
}
