package com.ca.jalvabex.android.vip.detail.view.widgets

import com.ca.jalvabex.model.vip.VipTaskDetail

/**
 * Receives the card's taps: its VIP manager entry, and the task tips (with the grade's task
 * detail). A page that opens no task detail (the older member_v2 page) need not override the
 * second one.
 */
interface VipDetailLevelCardListener {
    fun onClickVipManager()

    fun onClickTaskDetail(data: VipTaskDetail?) {}
}
