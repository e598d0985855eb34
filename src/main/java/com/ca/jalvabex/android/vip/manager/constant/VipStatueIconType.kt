package com.ca.jalvabex.android.vip.manager.constant

import androidx.annotation.DrawableRes

import ca.jalvabex.android.login.R

/**
 * Status icon of the membership status card, picked from EffectiveData.iconType.
 */
enum class VipStatueIconType(@DrawableRes val resId: Int) {
    ENABLE(R.drawable.vip_manager_status_enable_icon),
    EXPIRED(R.drawable.vip_manager_status_expired_icon)
}
