package com.jalvabex.ca.permission.model

import android.os.Parcelable

/**
 * What to ask for: the runtime permissions, and the text of the go-to-settings dialog shown when
 * they were refused for good (no dialog when it is null or empty). Parcelable, because the dialog
 * gets it through its arguments.
 */
abstract class PermissionData : Parcelable {
    abstract val permissions: Array<String>
    abstract val goSettingTips: GoSettingTips?
}
