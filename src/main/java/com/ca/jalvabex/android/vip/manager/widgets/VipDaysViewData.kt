package com.ca.jalvabex.android.vip.manager.widgets

/**
 * The two texts of the membership-days reward card ([VipDaysRewardView]).
 */
data class VipDaysViewData(
    val leftContent: String?,
    val rightContent: String?
)
