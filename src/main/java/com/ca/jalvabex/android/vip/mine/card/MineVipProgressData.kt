package com.ca.jalvabex.android.vip.mine.card

import com.ca.jalvabex.model.vip.VipTaskDetailInfo

/**
 * Values for a progress display, with current placed between min and max; data is the grade task
 * whose progress (percent) and progress text MineVipProgressBarLayout shows.
 */
data class MineVipProgressData(
    val title: String?,
    val min: Int,
    val max: Int,
    val current: Int,
    val data: VipTaskDetailInfo? = null
)
