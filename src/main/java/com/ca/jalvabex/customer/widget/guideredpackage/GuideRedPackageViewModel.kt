package com.ca.jalvabex.customer.widget.guideredpackage

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Description: 向导领红包样式实体
 */
@Parcelize
data class GuideRedPackageViewModel(
    val unit: String?,
    val amount: String?,
    val desc: String?,
    val countDowntimeStamp: Long?,
    val deadLineTime: String? // other format for show
) : Parcelable
