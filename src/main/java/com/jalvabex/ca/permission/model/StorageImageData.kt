package com.jalvabex.ca.permission.model

import android.Manifest
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Storage permission for saving images; desc is the go-to-settings text.
 */
@Parcelize
class StorageImageData @JvmOverloads constructor(
    override val permissions: Array<String> = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
    val desc: String? = null
) : PermissionData() {
    @IgnoredOnParcel
    override val goSettingTips: GoSettingTips? = desc?.let { GoSettingTips(it) }
}
