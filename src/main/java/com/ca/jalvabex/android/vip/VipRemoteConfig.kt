/*
 * Reads two remote-config string flags for the membership screens. Each getter treats "1" as on,
 * any other value as off, and a missing value or one that fails the isNotNullOrEmptyOrBlank check
 * as on.
 */
package com.ca.jalvabex.android.vip

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank

import com.ca.jalvabex.remote_config.sync.RemoteConfigSync

object VipRemoteConfig {

    // 会员管理
    private const val KEY_VIP_MANAGER = "vipManager"

    fun isOpenVipManagerConfig(): Boolean {
        return when (RemoteConfigSync.getStringProperty(KEY_VIP_MANAGER)
            ?.takeIf { it.isNotNullOrEmptyOrBlank() }) {
            "1" -> true
            // A missing or filtered-out value arrives as null, so the feature defaults to on.
            null -> true
            else -> false
        }
    }

    private const val KEY_VIP_REST_LANDING = "vipRestaurantLanding"

    fun isOpenVipRestaurantLandingConfig(): Boolean {
        return when (RemoteConfigSync.getStringProperty(KEY_VIP_REST_LANDING)
            ?.takeIf { it.isNotNullOrEmptyOrBlank() }) {
            "1" -> true
            null -> true
            else -> false
        }
    }
}
