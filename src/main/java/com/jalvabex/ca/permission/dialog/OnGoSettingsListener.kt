package com.jalvabex.ca.permission.dialog

import com.jalvabex.ca.permission.model.PermissionResult

/**
 * GoSettingDialogFragment's events: the dialog shown, confirmed or cancelled, and the outcome once
 * the user is back from the settings page. onGoSettingsComplete comes last.
 */
interface OnGoSettingsListener {
    fun onGoSettingsDialogShow()
    fun onGoSettingsDialogConfirm()
    fun onGoSettingsDialogCancel()
    fun onGoSettingsSuccess()
    fun onGoSettingsFailed(result: PermissionResult)
    fun onGoSettingsComplete()
}
