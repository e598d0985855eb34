/*
 * Shows a full-screen permission tip dialog that sends the user to this app's system details
 * settings page and reports the outcome through an OnGoSettingsListener. showDialog stores the
 * PermissionData in the arguments, model reads it lazily, initView checks it and wires the two
 * buttons, and the activity-result callback checks the permissions again when the user comes back.
 * Each ending path reports a failure or success, then calls onGoSettingsComplete, then dismisses
 * with state loss allowed. The listener should be set before showing, because initView can already
 * send callbacks.
 */
package com.jalvabex.ca.permission.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.jalvabex.ca.permission.R
import com.jalvabex.ca.permission.ktx.isAllowPermission
import com.jalvabex.ca.permission.model.PermissionData
import com.jalvabex.ca.permission.model.PermissionResult

/**
 * 引导权限设置弹窗
 */
class GoSettingDialogFragment : DialogFragment() {

    // 权限数据
    private val model by lazy {
        // API 33+ uses the typed getParcelable; older versions use the untyped call with a safe
        // cast, so a value of another type becomes null instead of throwing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(DATA_KEY, PermissionData::class.java)
        } else {
            arguments?.getParcelable(DATA_KEY) as? PermissionData
        }
    }

    private var listener: OnGoSettingsListener? = null
    /**
     * Registered as a field initializer so that registration happens before the fragment is
     * created, which androidx requires; the callback runs when the settings page returns.
     */
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { activityResult ->
        activityResult.apply {
            // A null context means the fragment is no longer attached, so the permission check
            // below cannot run.
            if (context == null) {
                this@GoSettingDialogFragment.listener?.onGoSettingsFailed(PermissionResult.ERROR_CONTEXT)
                this@GoSettingDialogFragment.listener?.onGoSettingsComplete()
                dismissAllowingStateLoss()
                return@registerForActivityResult
            }
            // Only RESULT_CANCELED goes on to the permission check; any other result code is
            // reported as FAILED_GO_SETTING_RESULT.
            if (resultCode != Activity.RESULT_CANCELED) {
                this@GoSettingDialogFragment.listener?.onGoSettingsFailed(PermissionResult.FAILED_GO_SETTING_RESULT)
                this@GoSettingDialogFragment.listener?.onGoSettingsComplete()
                dismissAllowingStateLoss()
                return@registerForActivityResult
            }
            if (this@GoSettingDialogFragment.model == null) {
                this@GoSettingDialogFragment.listener?.onGoSettingsFailed(PermissionResult.ERROR_PARAMS)
                this@GoSettingDialogFragment.listener?.onGoSettingsComplete()
                dismissAllowingStateLoss()
                return@registerForActivityResult
            }
            // The model null check just above makes the assertion hold; success is reported only
            // if every permission in the array is now granted.
            if (requireContext().isAllowPermission(*this@GoSettingDialogFragment.model!!.permissions)) {
                this@GoSettingDialogFragment.listener?.onGoSettingsSuccess()
                this@GoSettingDialogFragment.listener?.onGoSettingsComplete()
                dismissAllowingStateLoss()
                return@registerForActivityResult
            }
        }
    }

    /**
     * Arguments must be set before show so that model finds the data once the view is built; the
     * tag defaults to FRAGMENT_TAG.
     */
    fun showDialog(fragmentManager: FragmentManager, data: PermissionData?, tag: String? = FRAGMENT_TAG) {
        arguments = bundleOf(DATA_KEY to data)
        show(fragmentManager, tag)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.permission_go_settings_dialog_layout, container, false)
        initView(view)
        return view
    }

    /**
     * Makes the window fill the screen with a transparent background and a 50% dim, so the layout
     * itself draws the visible card.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // 没有窗口时不修改dialog属性
        dialog.window ?: return dialog
        val window: Window = dialog.window!!
        val layoutParams: WindowManager.LayoutParams = window.attributes
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        dialog.window!!.attributes = layoutParams
        dialog.window!!.decorView.setPadding(0, 0, 0, 0)
        dialog.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog.window!!.setDimAmount(0.5f) // 设置Dialog以外透明度
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back is handled only on ACTION_UP, where it is consumed and treated like the cancel
        // button; ACTION_DOWN and other keys return false and keep their default handling.
        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
                listener?.onGoSettingsDialogCancel()
                listener?.onGoSettingsFailed(PermissionResult.FAILED_GO_SETTING)
                listener?.onGoSettingsComplete()
                dismissAllowingStateLoss()
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
        return dialog
    }

    fun setOnGoSettingsListener(listener: OnGoSettingsListener) {
        this.listener = listener
    }

    private fun initView(view: View) {
        // Covers both a missing model and empty tip content; the dialog reports ERROR_PARAMS and
        // closes before onGoSettingsDialogShow is ever sent.
        if (model?.goSettingTips?.content.isNullOrEmpty()) {
            listener?.onGoSettingsFailed(PermissionResult.ERROR_PARAMS)
            listener?.onGoSettingsComplete()
            dismissAllowingStateLoss()
            return
        }
        listener?.onGoSettingsDialogShow()

        val tvDesc = view.findViewById<TextView>(R.id.tv_go_setting_desc)
        tvDesc.text = model?.goSettingTips?.content
        // 去开启权限
        val tvAllow: TextView = view.findViewById(R.id.tv_allow)
        // 取消
        val tvCancel: TextView = view.findViewById(R.id.tv_reject)
        // Confirm does not dismiss; the dialog stays open until the activity-result callback
        // decides the outcome.
        tvAllow.setOnClickListener {
            goToAppDetailSettingPage()
            listener?.onGoSettingsDialogConfirm()
        }
        tvCancel.setOnClickListener {
            listener?.onGoSettingsDialogCancel()
            listener?.onGoSettingsFailed(PermissionResult.FAILED_GO_SETTING)
            listener?.onGoSettingsComplete()
            dismissAllowingStateLoss()
        }
    }

    // 跳转系统设置进行设置权限
    private fun goToAppDetailSettingPage() {
        val localIntent = Intent()
        localIntent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // Builds a "package:" URI for this app so the settings screen opens on its own details
        // page.
        val uri = Uri.fromParts("package", context?.packageName, null)
        localIntent.data = uri
        activityResultLauncher.launch(localIntent)
    }

    companion object {
        /**
         * Public so that callers can build the same arguments bundle.
         */
        const val DATA_KEY: String = "data"
        private const val FRAGMENT_TAG = "ft_go_settings_dialog"
    }
}
