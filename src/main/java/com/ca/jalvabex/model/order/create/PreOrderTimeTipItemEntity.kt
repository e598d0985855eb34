package com.ca.jalvabex.model.order.create

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 送达时间说明弹窗中的一段说明
 */
@Parcelize
data class PreOrderTimeTipItemEntity(
    val content: String?
) : Parcelable
