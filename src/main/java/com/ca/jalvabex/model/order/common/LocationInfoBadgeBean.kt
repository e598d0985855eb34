package com.ca.jalvabex.model.order.common

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

//下单位置信息中间的标记信息
@Keep
@Parcelize
data class LocationInfoBadgeBean(
        val content: String?,
        val tip: String?
): Parcelable
