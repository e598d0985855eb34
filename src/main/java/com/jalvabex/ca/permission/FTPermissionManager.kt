/*
 * request either answers at once (empty list, no activity, all granted) or hands off to
 * EachCombinedAction. Either way the listener hears onRequestPermission, then onSuccess or
 * onFailed, then onComplete. The fields hold the latest request's listeners, so answers from an
 * earlier request still running go to the newer ones.
 */
package com.jalvabex.ca.permission

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.jalvabex.ca.permission.core.EachCombinedAction
import com.jalvabex.ca.permission.core.PermissionHostFragment
import com.jalvabex.ca.permission.dialog.GoSettingDialogFragment
import com.jalvabex.ca.permission.dialog.OnGoSettingDialogListener
import com.jalvabex.ca.permission.dialog.OnGoSettingsListener
import com.jalvabex.ca.permission.dialog.OnRequestPermissionListener
import com.jalvabex.ca.permission.ktx.isAllowPermission
import com.jalvabex.ca.permission.model.FTPermissionResult
import com.jalvabex.ca.permission.model.PermissionData
import com.jalvabex.ca.permission.model.PermissionResult
import com.tbruyelle.rxpermissions2.RxPermissions

/**
 * Asks for runtime permissions. Granted ones are answered at once; the rest are asked for together
 * (RxPermissions). After a "never ask again" refusal, when the data carries go-to-settings text, a
 * dialog offers the app's settings page and its outcome becomes the answer. One manager serves one
 * request at a time.
 */
class FTPermissionManager {

    private var fragmentManager: FragmentManager? = null
    private var host: PermissionHostFragment? = null
    private var listener: OnRequestPermissionListener? = null
    private var goSettingDialogListener: OnGoSettingDialogListener? = null

    /**
     * This is read through PermissionAction and throws until request has stored a host fragment,
     * which happens only after the empty-permissions check.
     */
    internal val lifecycleOwner: LifecycleOwner
        get() = host ?: throw IllegalStateException("no request in progress")

    @JvmOverloads
    fun request(
        fragmentManager: FragmentManager,
        data: PermissionData,
        listener: OnRequestPermissionListener?,
        goSettingDialogListener: OnGoSettingDialogListener? = null
    ) {
        // These are stored before any check because the failure paths below read them.
        this.fragmentManager = fragmentManager
        this.listener = listener
        this.goSettingDialogListener = goSettingDialogListener
        // With no permissions, permissionResult gives two empty lists.
        if (data.permissions.isEmpty()) {
            onPermissionFailed(data, PermissionResult.ERROR_PARAMS)
            return
        }
        // get reuses the host already added under its tag, or adds one synchronously, so its
        // activity can be read right away.
        val host = PermissionHostFragment.get(fragmentManager)
        this.host = host
        val activity = host.activity
        if (activity == null) {
            onPermissionFailed(data, PermissionResult.ERROR_CONTEXT)
            return
        }
        if (activity.isAllowPermission(*data.permissions)) {
            onPermissionSuccess(data)
            return
        }
        // The action gets this manager and an RxPermissions for the host activity, and the answer
        // comes later.
        EachCombinedAction(this).execute(data, RxPermissions(activity))
    }

    internal fun onPermissionSuccess(data: PermissionData) {
        listener?.onRequestPermission(permissionResult(data))
        listener?.onSuccess(data)
        listener?.onComplete(data)
    }

    internal fun onPermissionFailed(data: PermissionData, result: PermissionResult) {
        val fragmentManager = fragmentManager
        // The dialog takes over only for a never-ask-again refusal with non-empty tips text and a
        // fragment manager whose state is not yet saved; otherwise the failure is reported now.
        if (result == PermissionResult.FAILED_PERMISSION_REJECT_NEVER_AGAIN
            && !data.goSettingTips?.content.isNullOrEmpty()
            && fragmentManager != null && !fragmentManager.isStateSaved
        ) {
            showGoSettingDialog(fragmentManager, data)
            return
        }
        listener?.onRequestPermission(permissionResult(data))
        listener?.onFailed(data, result.code, result.msg)
        listener?.onComplete(data)
    }

    private fun showGoSettingDialog(fragmentManager: FragmentManager, data: PermissionData) {
        val dialog = GoSettingDialogFragment()
        dialog.setOnGoSettingsListener(object : OnGoSettingsListener {
            // These collect what the dialog reports, and onGoSettingsComplete turns them into one
            // answer.
            private var outcome: PermissionResult? = null
            private var granted = false

            // The three dialog events are only forwarded and do not end the request.
            override fun onGoSettingsDialogShow() {
                goSettingDialogListener?.onShowDialog()
            }

            override fun onGoSettingsDialogConfirm() {
                goSettingDialogListener?.onClickSettings()
            }

            override fun onGoSettingsDialogCancel() {
                goSettingDialogListener?.onClickCancel()
            }

            override fun onGoSettingsSuccess() {
                granted = true
            }

            override fun onGoSettingsFailed(result: PermissionResult) {
                outcome = result
            }

            override fun onGoSettingsComplete() {
                // The split is recomputed here, so it reflects any permissions granted on the
                // settings page.
                listener?.onRequestPermission(permissionResult(data))
                if (granted) {
                    listener?.onSuccess(data)
                } else {
                    // When the dialog neither granted nor reported a failure, the original
                    // never-ask-again refusal stands.
                    val result = outcome ?: PermissionResult.FAILED_PERMISSION_REJECT_NEVER_AGAIN
                    listener?.onFailed(data, result.code, result.msg)
                }
                listener?.onComplete(data)
            }
        })
        dialog.showDialog(fragmentManager, data)
    }

    /**
     * Without a host context, every permission counts as denied.
     */
    private fun permissionResult(data: PermissionData): FTPermissionResult {
        val context = host?.context
        val granted = data.permissions.filter { context?.isAllowPermission(it) == true }
        // For example, for FINE and COARSE with only COARSE granted, the result is granted
        // [COARSE] and denied [FINE].
        return FTPermissionResult(data, granted, data.permissions.filterNot { it in granted })
    }
}
