package com.ca.jalvabex.android.vip.detail.view.widgets

/**
 * Receives the card's tap on its VIP manager entry.
 */
interface VipDetailLevelCardListener {
    fun onClickVipManager()
}
