/*
 * Obtains the device's coordinates for the address screens and reports them through a success or
 * failure callback. startLocation runs the full flow. If location services are off, it shows a
 * two-button dialog and opens system settings, and the settings result re-checks services. Next,
 * fine and coarse permissions are requested and a fresh fix is read. getLastLocation takes a
 * shorter path: it reads the last known fix only when both permissions are already granted, and it
 * never prompts. The two callbacks live in shared fields that every entry call overwrites, so a
 * newer call redirects the result of one still running.
 */
package com.ca.jalvabex.address.create.delegate

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.provider.Settings

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentManager

import ca.jalvabex.android.address.R
import ca.jalvabex.common.ktx.showDoubleButtonDialog
import com.ca.jalvabex.customer.app.restaurantdetail.window.WindowDelegate

import com.ca.jalvabex.address.change.utils.PermissionUtil
import com.jalvabex.ca.common.location.LocationClientCompat
import com.jalvabex.ca.permission.FTPermissionManager
import com.jalvabex.ca.permission.dialog.OnRequestPermissionListener
import com.jalvabex.ca.permission.model.LocationData
import com.jalvabex.ca.permission.model.PermissionData
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

import io.reactivex.android.schedulers.AndroidSchedulers

class AddressLocationDelegate(private val windowDelegate: WindowDelegate<*>) : LocationInterface {

    /**
     * Null when the window delegate has neither a fragment nor an activity. In that case the
     * settings step does nothing, and no callback fires after the user confirms the dialog.
     */
    private val startLocationServerSettingLauncher: ActivityResultLauncher<Intent>?

    private var mSuccessBlock: ((lat: Double, lng: Double) -> Unit)? = null
    private var mFailedBlock: (() -> Unit)? = null

    /**
     * Registering here, during construction, meets the AndroidX rule that
     * registerForActivityResult be called before the owner is STARTED. The fragment is checked
     * first, so it wins when both are present.
     */
    init {
        if (windowDelegate.fragment != null) {
            startLocationServerSettingLauncher =
                windowDelegate.fragment!!.registerForActivityResult(
                    ActivityResultContracts.StartActivityForResult()
                ) {
                    // The result code and data are not used; location services are checked again
                    // instead. If they are still off, the failure callback runs.
                    it.resultCode
                    it.data
                    // After returning from settings, services that are now on resume the flow at
                    // the permission request, and services still off report failure.
                    if (PermissionUtil.isOpenedLocationServer(windowDelegate.context)) {
                        startLocation()
                    } else {
                        mFailedBlock?.invoke()
                    }
                }
        } else if (windowDelegate.activity != null) {
            startLocationServerSettingLauncher =
                windowDelegate.activity!!.registerForActivityResult(
                    ActivityResultContracts.StartActivityForResult()
                ) {
                    it.resultCode
                    it.data
                    if (PermissionUtil.isOpenedLocationServer(windowDelegate.context)) {
                        startLocation()
                    } else {
                        mFailedBlock?.invoke()
                    }
                }
        } else {
            startLocationServerSettingLauncher = null
        }
    }

    @SuppressLint("CheckResult")
    fun getLastLocation(successBlock: (lat: Double, lng: Double) -> Unit, failedBlock: () -> Unit) {
        setLocationListener(successBlock, failedBlock)
        // Both permissions must already be held. With only coarse granted, for example, the
        // failure callback runs at once and no permission prompt is shown.
        if (PermissionUtil.isHavePermissions(
                windowDelegate.context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) && PermissionUtil.isHavePermissions(
                windowDelegate.context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        ) {
            // The result is delivered on the main thread, and the subscription is disposed with
            // the lifecycle owner, after which neither callback runs.
            LocationClientCompat.getInstance()
                .getLastLocation()
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(
                    AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(
                            windowDelegate.lifecycleOwner
                        )
                    )
                )
                .subscribe({ result ->
                    mSuccessBlock?.invoke(result.location.latitude, result.location.longitude)
                }, {
                    // Any error from the location source is reported as failure, with no fallback
                    // to a current fix.
                    mFailedBlock?.invoke()
                })
        } else {
            mFailedBlock?.invoke()
        }
    }

    override fun startLocation(successBlock: (lat: Double, lng: Double) -> Unit, failedBlock: () -> Unit) {
        setLocationListener(successBlock, failedBlock)
        startLocation()
    }

    private fun setLocationListener(
        successBlock: (lat: Double, lng: Double) -> Unit,
        failedBlock: () -> Unit
    ): AddressLocationDelegate {
        this.mSuccessBlock = successBlock
        this.mFailedBlock = failedBlock
        // Returns this for chaining; both callers here ignore it.
        return this
    }

    /**
     * The order is services, then permissions, then the fix, so the permission prompt appears only
     * once services are on.
     */
    private fun startLocation() {
        if (!PermissionUtil.isOpenedLocationServer(windowDelegate.context)) {
            displayPermissionSettingDialog(windowDelegate.context) {
                startLocationServiceSetting()
            }
        } else {
            requestLocationPermission(
                windowDelegate.context,
                windowDelegate.fragmentManager,
                requestPermissionListener
            )
        }
    }

    @SuppressLint("CheckResult")
    private fun getCurrentLocation() {
        // Requests a new fix rather than the cached one that getLastLocation reads; it is reached
        // only after the permission request succeeds.
        LocationClientCompat.getInstance()
            .getCurrentLocation()
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        windowDelegate.lifecycleOwner
                    )
                )
            )
            .subscribe({ result ->
                mSuccessBlock?.invoke(result.location.latitude, result.location.longitude)
            }, {
                mFailedBlock?.invoke()
            })
    }

    /**
     * onComplete adds nothing beyond the default. Only onSuccess proceeds to the fix, and onFailed
     * drops the code and message and calls the failure callback with no arguments.
     */
    private val requestPermissionListener = object : OnRequestPermissionListener {
        override fun onComplete(data: PermissionData?) {
            super.onComplete(data)
        }

        override fun onSuccess(data: PermissionData) {
            super.onSuccess(data)
            getCurrentLocation()
        }

        override fun onFailed(data: PermissionData, code: Int, msg: String?) {
            super.onFailed(data, code, msg)
            mFailedBlock?.invoke()
        }
    }

    private fun requestLocationPermission(
        context: Context,
        fragmentManager: FragmentManager,
        listener: OnRequestPermissionListener
    ) {
        // A new manager is created for each request; the rationale text is the same string shown
        // as the services dialog body.
        FTPermissionManager()
            .request(
                fragmentManager, LocationData(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                    ),
                    context.getString(R.string.address_location_permission_dialog_content)
                ), listener
            )
    }

    private fun startLocationServiceSetting() {
        // The settings screen's result returns to the callback registered in init.
        startLocationServerSettingLauncher?.launch(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }

    private fun displayPermissionSettingDialog(
        context: Context,
        openBlock: () -> Unit
    ) {
        val dialogContentString =
            context.getString(R.string.address_location_permission_dialog_content)
        // Cancel dismisses the dialog and reports failure. Confirm dismisses it and then runs
        // openBlock, which here opens location settings.
        dialogContentString.showDoubleButtonDialog(
            context,
            title = context.getString(R.string.address_location_permission_prompt_layout_title),
            cancelText = context.getString(R.string.address_location_permission_dialog_disallow),
            confirmText = context.getString(R.string.address_location_permission_dialog_allow),
            cancelBlock = { _, any ->
                any?.dismiss()
                mFailedBlock?.invoke()
            },
            confirmBlock = { _, any ->
                any?.dismiss()
                openBlock.invoke()
            },
        ).showDialog()
    }
}
