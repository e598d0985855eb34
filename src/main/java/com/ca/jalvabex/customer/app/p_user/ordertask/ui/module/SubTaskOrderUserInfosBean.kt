/*
 * Parcelable reward and progress entry of a task order. Both flags compare rewardType by exact
 * string, so null or other values give false.
 */
package com.ca.jalvabex.customer.app.p_user.ordertask.ui.module

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class SubTaskOrderUserInfosBean(
    val receivedOrderNum: Int?,
    val completedOrderNum: Int?,
    val currency: String?,
    val rewardType: String?,
    val rewardAmount: String?
) : Parcelable {

    val isCouponType: Boolean
        get() = rewardType == OrderTaskRewardType.COUPON.type

    val isVipCouponType: Boolean
        get() = rewardType == OrderTaskRewardType.COUPON_VIP.type

}
