/*
 * By default only CAMERA is asked for, and a null desc means no go-to-settings dialog.
 */
package com.jalvabex.ca.permission.model

import android.Manifest
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Camera permission; desc is the go-to-settings text.
 */
@Parcelize
class CameraData @JvmOverloads constructor(
    override val permissions: Array<String> = arrayOf(Manifest.permission.CAMERA),
    val desc: String? = null
) : PermissionData() {
    /**
     * This is not parcelled and is rebuilt from desc.
     */
    @IgnoredOnParcel
    override val goSettingTips: GoSettingTips? = desc?.let { GoSettingTips(it) }
}
