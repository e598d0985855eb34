package com.jalvabex.ca.permission.model

import android.Manifest
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Location permissions. Callers name the go-to-settings text rationaleMsg or contentRationale;
 * contentRationale wins when both are given.
 */
@Parcelize
class LocationData @JvmOverloads constructor(
    override val permissions: Array<String> = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    ),
    val rationaleMsg: String? = null,
    val contentRationale: String? = null
) : PermissionData() {
    @IgnoredOnParcel
    override val goSettingTips: GoSettingTips? = (contentRationale ?: rationaleMsg)?.let { GoSettingTips(it) }
}
